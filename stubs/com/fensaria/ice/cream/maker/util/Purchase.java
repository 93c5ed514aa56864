// Stand-in for the in-app billing helper (no billing service here): one bought sku.
package com.fensaria.ice.cream.maker.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
