package com.sencha.nimblekit;

/**
 * The object that a page reaches from JavaScript as "Sencha".
 *
 */
public class SNBridge {
	private String fileName = null;

	public SNBridge(String fileName) {
		this.fileName = fileName;
	}
}
