/*
 * Shows the help screen: a scrolling block of rules text above a Close button, built entirely in
 * code with no layout resource. onCreate stacks a ScrollView holding one TextView and the button
 * in a vertical LinearLayout, then makes that layout the whole content view.
 */
package com.miromex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * How to play, built in code: the rules the game follows and a Close button. Back also closes it.
 */
public class Help extends Activity {

	/**
	 * Blank lines between the rules keep them apart as paragraphs in the single TextView.
	 */
	static final String RULES = "游戏帮助\n\n"
			+ "倾斜手机来控制角色左右移动。\n\n"
			+ "碰到硬币和方块会让你跳得更高。\n\n"
			+ "每收集100个硬币可获得一次冲刺和10 MP。\n\n"
			+ "星星和道具会帮助你飞得更高，道具可以在商店中升级。\n\n"
			+ "坠落时可以使用星星免死一次。\n\n"
			+ "在商店中使用MP解锁关卡、角色、道具和壁纸。";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		ScrollView scroll = new ScrollView(this);
		TextView rules = new TextView(this);
		rules.setText(RULES);
		scroll.addView(rules);
		// Height 0 with weight 1 gives the scroll view all the height the button leaves, so the
		// button stays visible however long the rules grow.
		layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		Button closeButton = new Button(this);
		closeButton.setText("关闭");
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes the screen the same way Back does.
				finish();
			}
		});
		layout.addView(closeButton);

		setContentView(layout);
	}
}
