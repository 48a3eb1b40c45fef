package com.belletra.jsbc.view2d.init2d;

/**
 * A track: its id, its mission name and the gold that unlocks it.
 */
public class MapInfo {
	private final int id;
	private final String name;
	private final int price;

	public MapInfo(int id, String name, int price) {
		this.id = id;
		this.name = name;
		this.price = price;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}
}
