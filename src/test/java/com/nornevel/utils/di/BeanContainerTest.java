/*
 * Checks how BeanContainer over an Injector fills @Wire fields and builds beans. The first test
 * registers beans by name, by class and by replacement before injecting a ContextAware subclass.
 * The second lets the container create registered and @Bean classes itself.
 */
package com.nornevel.utils.di;

import com.nornevel.engine2d.framework.ContextAware;
import com.nornevel.utils.di.annotation.Wire;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BeanContainerTest {

    static class Screen {
    }

    static class Stage {
    }

    static class Aware extends ContextAware {
        @Wire
        private Stage stage;
        @Wire
        private Stage uiStage;
        @Wire(name = "GameScreen")
        private Object screen;
        @Wire
        private Screen byType;
    }

    @Bean
    static class Service {
        @Wire
        Other other;
        int inits;

        @Init
        private void init() {
            inits++;
        }
    }

    static class Other {
        @Wire
        Service service;
    }

    @Test
    void wiresByGivenNameThenFieldNameThenTypeUnnamedFirst() {
        BeanContainer container = new BeanContainer(new Injector());
        Screen screen = new Screen();
        Stage stage = new Stage();
        Stage uiStage = new Stage();
        container.addBean("GameScreen", screen);
        container.addBean(container);
        container.addBean(ContextAware.class);
        // Only uiStage gets a name; the two unnamed stages go through replaceBean, and the later
        // one, stage, is the one expected when wiring by type.
        container.replaceBean("uiStage", uiStage);
        container.replaceBean(new Stage());
        container.replaceBean(stage);
        container.initialize();

        Aware aware = container.getInjector().inject(new Aware());

        assertSame(container, aware.getContainer());
        assertSame(stage, aware.stage);
        assertSame(uiStage, aware.uiStage);
        assertSame(screen, aware.screen);
        // No bean is named byType, so the field falls back to its type, which the bean named
        // GameScreen supplies.
        assertSame(screen, aware.byType);
        // By type the unnamed stage is returned, not the named uiStage.
        assertSame(stage, container.getBean(Stage.class));
    }

    @Test
    void createsRegisteredAndBeanClassesOnceWiredAndInitialised() {
        Injector injector = new Injector();
        injector.register(Other.class);
        BeanContainer container = new BeanContainer(injector);
        container.initialize();

        Service service = container.getBean(Service.class);

        assertSame(service, container.getBean(Service.class));
        assertEquals(1, service.inits);
        // Service and Other wire each other, and the cycle must close on the one Service the
        // container holds.
        assertSame(service, service.other.service);
        Service byHand = injector.inject(new Service());
        assertSame(service.other, byHand.other);
        // Wiring by hand takes Other from the container but does not run @Init.
        assertEquals(0, byHand.inits);
        assertNull(container.getBean(Screen.class));
    }
}
