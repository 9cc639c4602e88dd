/*
 * A Lombok @Data bean that pairs a picture path with a list of texts.
 */
package com.obtarix.card.slides.domain;

import java.util.List;

import lombok.Data;

@Data
public class Slide {
	private String picture;
	private List<String> texts;
}
