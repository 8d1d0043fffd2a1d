/*
 * Object exposed to page JavaScript under the name Sencha.
 */
package com.sencha.nimblekit;

/**
 * The object that a page reaches from JavaScript as "Sencha".
 *
 */
public class SNBridge {
	public SNBridge(String fileName) {
	}
}
