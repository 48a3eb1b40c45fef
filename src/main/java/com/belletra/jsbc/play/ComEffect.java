/*
 * Per-car effect flags that Race clears and the skid-mark and speed-up effects read.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.entity.Component;

public class ComEffect extends Component {
	public boolean showSkidMarkEffect;
	public boolean showSpeedUpEffect;

	public ComEffect() {
		super(ComponentType.EFFECT);
	}
}
