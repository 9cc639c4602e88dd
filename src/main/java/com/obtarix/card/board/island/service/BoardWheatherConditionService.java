package com.obtarix.card.board.island.service;

import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.BeanScope;

/**
 * Registers a singleton bean that declares no fields or methods.
 */
@Bean(scope=BeanScope.SINGLETON)
public class BoardWheatherConditionService {

}
