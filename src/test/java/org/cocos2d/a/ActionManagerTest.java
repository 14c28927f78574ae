package org.cocos2d.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ActionManagerTest {

	@Test
	public void stepsActionToItsEndThenDropsIt() {
		org.cocos2d.e.j node = new org.cocos2d.e.j();
		node.a(org.cocos2d.a.b.c.a(1F, org.cocos2d.i.c.c(100, 50)));
		node.a(org.cocos2d.a.b.d.a(0.5F, 2F));

		// A node that is not running keeps its actions paused.
		d.a().tick(0.5F);
		assertEquals(0F, node.q().a, 0F);

		node.c();
		for (int i = 0; i < 5; i++) {
			d.a().tick(0.25F);
		}
		assertEquals(100F, node.q().a, 0.001F);
		assertEquals(50F, node.q().b, 0.001F);
		assertEquals(2F, node.n(), 0.001F);

		// Once done the action is removed, so later steps leave the node alone.
		node.c(0, 0);
		d.a().tick(0.25F);
		assertEquals(0F, node.q().a, 0F);
	}
}
