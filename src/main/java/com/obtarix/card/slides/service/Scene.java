/*
 * Pairs a scene name with its slide list; the list is stored and returned as given, not copied.
 */
package com.obtarix.card.slides.service;

import com.obtarix.card.slides.domain.Slide;

import java.util.List;

public class Scene {
	private final String name;
	private final List<Slide> slides;

	public String getName() {
		return this.name;
	}

	public List<Slide> getSlides() {
		return this.slides;
	}

	public Scene(String name, List<Slide> slides) {
		this.name = name;
		this.slides = slides;
	}
}
