package com.belletra.jsbc.play;

import com.belletra.f3d.entity.Component;
import com.belletra.jsbc.car.Buff;

/**
 * The car's buff, null when it has none. Adding the buff it has keeps its remaining time.
 */
public class ComBuff extends Component {
	private Buff mBuff;

	public ComBuff() {
		super(ComponentType.BUFF);
	}

	public void addBuff(Buff.BuffType type) {
		if (mBuff == null || mBuff.getType() != type) {
			mBuff = new Buff(type);
		}
	}

	public Buff getBuff() {
		return mBuff;
	}

	public void removeBuff() {
		mBuff = null;
	}
}
