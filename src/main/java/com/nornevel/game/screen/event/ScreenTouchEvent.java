/*
 * Event wrapping the click info of a touch on a ModuleScreen stage; Lombok generates accessors and
 * the constructor.
 */
package com.nornevel.game.screen.event;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ScreenTouchEvent extends Event {

	private OnClickListener.ClickInfo clickInfo;

}
