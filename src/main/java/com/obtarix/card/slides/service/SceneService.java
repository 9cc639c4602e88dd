/*
 * Serves the slides for the current user's special mission from a static table of scenes, which a
 * static initializer fills once and all instances share. The mission number from the user's
 * Scenario is the map key: hasSlidesToShow checks it, getSlides returns translated copies, and
 * finish moves the Scenario on to its next special mission.
 */
package com.obtarix.card.slides.service;

import com.google.common.collect.Lists;
import com.nornevel.engine2d.internalization.MessageSource;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Scenario;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.slides.domain.Slide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneService {

	/**
	 * Static and keyed by special mission number, so every SceneService reads the same map, and
	 * only the static block writes to it.
	 */
	private static Map<Integer, Scene> scenes = new HashMap<Integer, Scene>();
	@Wire
	private UserService userService;
	@Wire
	private MessageSource messageSource;
	static {
		// Fixed-size list from Arrays.asList; its Slide objects keep the text keys, and callers get
		// translated copies.
		scenes.put(9999, new Scene("Prolog", Arrays.asList(new Slide[] {
				SlideFactory.createSlide("data/slides/slide_0/fire_rain.png",
						"slide.0.slide-0"),
				SlideFactory.createSlide("data/slides/slide_0/metamorf.png",
						"slide.0.slide-1"),
				SlideFactory.createSlide("data/slides/slide_0/eye.png",
						"slide.0.slide-2") })));

	}

	/**
	 * True when the map holds a scene keyed by the current scenario's special mission; only key
	 * 9999 is put here, so any other mission gives false.
	 */
	public boolean hasSlidesToShow() {
		User user = userService.getUser();
		Scenario scenario = user.getScenario();
		return scenes.containsKey(scenario.getSpecialMission());
	}

	/**
	 * Expects a scene for the current mission, because scenes.get returns null for a missing key
	 * and the loop would then fail; hasSlidesToShow checks the same key.
	 */
	public List<Slide> getSlides() {
		User user = userService.getUser();
		Scenario scenario = user.getScenario();
		List<Slide> slides = new ArrayList<Slide>();
		// Copies of the shared static slides get the messages, so the shared ones keep their keys
		// for the next call.
		for (Slide shared : scenes.get(scenario.getSpecialMission()).getSlides()) {
			Slide slide = new Slide();
			slide.setPicture(shared.getPicture());
			slide.setTexts(shared.getTexts());
			slides.add(slide);
		}
		replaceTexts(slides);
		return slides;
	}

	/**
	 * Gives each slide a new list of messages looked up by key, in the same order, and leaves the
	 * old list object untouched.
	 */
	private void replaceTexts(List<Slide> slides) {
		for (Slide slide : slides) {
			List<String> texts = slide.getTexts();
			List<String> preparedMessages = Lists.newArrayList();
			for (String text : texts) {
				preparedMessages.add(messageSource.getMessage(text));
			}
			slide.setTexts(preparedMessages);
		}
	}

	/**
	 * Moves the scenario on to its next special mission, so hasSlidesToShow and getSlides then
	 * look up a different key.
	 */
	public void finish() {
		User user = userService.getUser();
		Scenario scenario = user.getScenario();
		scenario.nextSpecialMission();
	}

	/**
	 * Returns the map's live values view, not a copy.
	 */
	public Collection<Scene> getScenes() {
		return scenes.values();
	}
}
