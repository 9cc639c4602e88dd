/*
 * Holds the ordered list of tutorial pages shown on the info screen. On init it builds four pages
 * through InfoFactory, each pairing an image path with two message keys, and getTutorials hands
 * out read-only snapshots of that list.
 */
package com.obtarix.card.info.service;

import com.google.common.collect.ImmutableList;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;

import java.util.ArrayList;
import java.util.List;

@Bean
public class InfoService {

    private final static String CITY_WIDGETS_PNG = "data/tutorial/city_widgets.png";
    private final static String CHARACTER_TAB_PNG = "data/tutorial/character_tab.png";
    private final static String[] slidesPath = {"data/tutorial/slide_1.png", "data/tutorial/slide_2.png", "data/places/shop.jpg"};

    @Wire
    private InfoFactory infoFactory;

    private final List<ImageWithDescription> tutorial = new ArrayList<>();


    @Init
    public void init(){
        // Insertion order sets page order, so these four entries become pages 1 to 4 in the
        // presenter.
        tutorial.add(infoFactory.create(CITY_WIDGETS_PNG, "city.title", "city.description"));
        tutorial.add(infoFactory.create(CHARACTER_TAB_PNG, "character.title", "character.description"));
        tutorial.add(infoFactory.create(slidesPath[0], "slide1.title", "slide1.description"));
        tutorial.add(infoFactory.create(slidesPath[1], "slide2.title", "slide2.description"));
    }

    public List<ImageWithDescription> getTutorials(){
        // Guava's copyOf returns an immutable snapshot, so callers cannot change the service's own
        // list.
        return ImmutableList.copyOf(tutorial);
    }



}
