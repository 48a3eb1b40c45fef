package com.belletra.jsbc.play;

import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.threed.jpct.SimpleVector;

/**
 * This frame's hit: the other car (null when there is none) and the point where they met.
 */
public class ComCollision extends Component {
	public GameEntity other;
	public SimpleVector point;

	public ComCollision() {
		super(ComponentType.COLLISION);
	}
}
