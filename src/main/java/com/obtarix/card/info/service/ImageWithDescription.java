package com.obtarix.card.info.service;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One tip page: an image with a title and a description, both already translated.
 */
@Getter
@AllArgsConstructor
public class ImageWithDescription {

    /**
     * All three fields are set by Lombok's constructor in field order.
     */
    private final String imagePath;
    private final String title;
    private final String description;
}
