/*
 * A Controller that is also a RunnableController, with a field-less event type,
 * FrontControllerLoaded, for the bus.
 */
package com.nornevel.engine2d.framework;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.framework.view.RunnableController;

public abstract class ApplicationController extends Controller implements RunnableController {

    public static final class FrontControllerLoaded extends Event {
    }
}
