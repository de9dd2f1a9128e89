/*
 * Provides static helpers for the distance labels: haversine distance in km and half-up rounding.
 */
package com.fennorex.candi.utils;

import java.math.BigDecimal;

public class Utils {

	private static final double EARTH_RADIUS_KM = 6371.0;

	/**
	 * Great-circle (haversine) distance in kilometres between two points given in degrees.
	 */
	public static double getDistanceBetweenTwoLocation(double latA, double lonA, double latB, double lonB) {
		double dLat = Math.toRadians(latB - latA);
		double dLon = Math.toRadians(lonB - lonA);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(latA)) * Math.cos(Math.toRadians(latB))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// a is the haversine term and the atan2 gives the central angle in radians; for example,
		// (0,0) to (0,1) gives a ≈ 7.615e-5, an angle of about 0.017453 and 111.195 km.
		return EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Rounds half up to the given number of decimal places.
	 */
	public static double RoundDecimal(double value, int places) {
		// Going through Double.toString keeps 2.345 as the decimal 2.345, which rounds to 2.35;
		// new BigDecimal(2.345) would hold 2.34499… and round to 2.34.
		return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
