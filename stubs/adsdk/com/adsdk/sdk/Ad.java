// Stand-in for the ad SDK, which cannot be had: a blank ad.
package com.adsdk.sdk;

public class Ad {
}
