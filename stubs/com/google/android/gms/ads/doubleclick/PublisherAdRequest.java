package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's request, with just the members that Achive calls: the test
 * devices named through its Builder.
 */
public final class PublisherAdRequest {
	private final List<String> testDevices;

	private PublisherAdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class Builder {
		private final List<String> testDevices = new ArrayList<>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest(testDevices);
		}
	}
}
