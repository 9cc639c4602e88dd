package com.obtarix.card.slides.service;

import com.google.common.collect.Lists;
import com.obtarix.card.slides.domain.Slide;

/**
 * Static helper; the private constructor stops it being instantiated.
 */
public class SlideFactory {
	private SlideFactory() {
	}

	/**
	 * Slide with one picture and one text key; SceneService swaps the key for its message.
	 */
	public static Slide createSlide(String picture, String textKey) {
		Slide slide = new Slide();
		slide.setPicture(picture);
		// A mutable one-element list, so the key in it can later be replaced with its message.
		slide.setTexts(Lists.newArrayList(textKey));
		return slide;
	}
}
