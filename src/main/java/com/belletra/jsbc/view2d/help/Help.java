/*
 * Shows the help string in About's page, with the same back button.
 */
package com.belletra.jsbc.view2d.help;

import com.belletra.jpfc73.R;
import com.belletra.jsbc.view2d.about.About;

public class Help extends About {

	@Override
	protected int getText() {
		return R.string.help_text;
	}
}
