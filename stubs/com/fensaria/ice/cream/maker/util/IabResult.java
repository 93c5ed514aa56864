// Stand-in for the in-app billing helper (no billing service here): the outcome of a billing call.
package com.fensaria.ice.cream.maker.util;

public class IabResult {
	private final int response;

	public IabResult(int response) {
		this.response = response;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
