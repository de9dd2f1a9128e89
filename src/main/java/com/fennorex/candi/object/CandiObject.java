/*
 * Holds one place as read from the database, with its coordinates kept as the strings stored there
 * and jarak, the distance in km, already computed by whoever builds it. Every field is final and
 * set only by the constructor.
 */
package com.fennorex.candi.object;

/**
 * One place from the database, with its distance (jarak) in km from the user.
 */
public class CandiObject {

	private final String id, lng, lat, title, image, description, gallery;
	/**
	 * Sorting the list by distance compares this value, which arrives already rounded, for example
	 * 2.88.
	 */
	private final double jarak;

	public CandiObject(String id, String lng, String lat, String title, String image, String description, String gallery, double jarak) {
		this.id = id;
		this.lng = lng;
		this.lat = lat;
		this.title = title;
		this.image = image;
		this.description = description;
		this.gallery = gallery;
		this.jarak = jarak;
	}

	public String getId() {
		return id;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getDescription() {
		return description;
	}

	public String getGallery() {
		return gallery;
	}

	public double getJarak() {
		return jarak;
	}

	/**
	 * The list's search filter matches on this text.
	 */
	@Override
	public String toString() {
		return title;
	}
}
