// Stand-in for the cocos2d engine: CCSequence.
package org.cocos2d.a.b;

/**
 * Each action starts when its turn comes and is brought to its end state before the next one
 * starts.
 */
public class e extends b {
	private final org.cocos2d.a.a.b[] actions;
	private int started;
	private int finished;

	protected e(org.cocos2d.a.a.b[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(org.cocos2d.a.a.b[] actions) {
		float sum = 0;
		for (org.cocos2d.a.a.b action : actions) {
			sum += action.getDuration();
		}
		return sum;
	}

	public static e a(org.cocos2d.a.a.b first, org.cocos2d.a.a.b... rest) {
		org.cocos2d.a.a.b[] actions = new org.cocos2d.a.a.b[rest.length + 1];
		actions[0] = first;
		System.arraycopy(rest, 0, actions, 1, rest.length);
		return new e(actions);
	}

	@Override
	public void a(org.cocos2d.e.j target) {
		super.a(target);
		started = -1;
		finished = 0;
	}

	@Override
	public void update(float t) {
		float time = t * duration;
		float start = 0;
		for (int i = 0; i < actions.length; i++) {
			org.cocos2d.a.a.b action = actions[i];
			float end = start + action.getDuration();
			if (i >= finished) {
				if (started < i) {
					action.a(target);
					started = i;
				}
				if (t < 1 && time < end) {
					action.update((time - start) / action.getDuration());
					return;
				}
				action.update(1);
				action.a();
				finished = i + 1;
			}
			start = end;
		}
	}

	@Override
	public void a() {
		if (started >= finished && started < actions.length) {
			actions[started].a();
		}
		super.a();
	}
}
