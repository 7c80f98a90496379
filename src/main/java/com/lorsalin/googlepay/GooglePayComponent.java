/*
 * A Component that keeps the public key and debug flag passed to its constructor.
 */
package com.lorsalin.googlepay;

import com.lorsalin.common.Component;

public class GooglePayComponent extends Component {
	private final String publicKey;
	private final boolean debug;

	public GooglePayComponent(String publicKey, boolean debug) {
		this.publicKey = publicKey;
		this.debug = debug;
	}
}
