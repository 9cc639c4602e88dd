/*
 * Builds ImageWithDescription entries by resolving the title and description keys through the
 * wired MessageSource, so callers pass message keys and get looked-up text back.
 */
package com.obtarix.card.info.service;

import com.nornevel.engine2d.internalization.MessageSource;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.annotation.Wire;

@Bean
public class InfoFactory {

    @Wire
    private MessageSource messageSource;

    /**
     * The image path is passed through unchanged; only the title and description are looked up.
     */
    public ImageWithDescription create(String imagePath, String title, String description){
        String descriptionMessage = messageSource.getMessage(description);
        String titleMessage = messageSource.getMessage(title);
        return new ImageWithDescription(imagePath, titleMessage, descriptionMessage);
    }
}
