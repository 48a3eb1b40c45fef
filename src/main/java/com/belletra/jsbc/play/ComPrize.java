/*
 * The gold collected this race; Race.setState credits it to the player's money.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.entity.Component;

public class ComPrize extends Component {
	public int prize;

	public ComPrize() {
		super(ComponentType.PRIZE);
	}
}
