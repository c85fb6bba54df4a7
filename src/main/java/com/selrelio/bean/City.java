/*
 * An immutable city record holding its display name, the number used to fetch its weather, and
 * allPY. All three are fixed at construction.
 */
package com.selrelio.bean;

public class City {
	private String city;
	private String number;
	private String allPY;

	public City(String city, String number, String allPY) {
		this.city = city;
		this.number = number;
		this.allPY = allPY;
	}

	public String getCity() {
		return city;
	}

	public String getNumber() {
		return number;
	}

	public String getAllPY() {
		return allPY;
	}
}
