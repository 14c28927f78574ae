/*
 * Handles a tap on one craftsman's item list: list holds one inner list per craftsman, index picks
 * the inner list and the tapped position picks the Item. Taps are ignored while SessionState has
 * no player data.
 */
package com.minelor.kings_empire.activity.capital;

import android.view.View;
import android.widget.AdapterView;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.model.item.Item;

import java.util.ArrayList;

final class CraftsmanItemClickListener implements AdapterView.OnItemClickListener
{
	final CraftesmanActivity activity;
	private final ArrayList list;
	private final int index;
	
	CraftsmanItemClickListener(final CraftesmanActivity activity, final ArrayList list, int index)
	{
		this.activity = activity;
		this.list = list;
		this.index = index;
	}
	
	@Override
	public final void onItemClick(final AdapterView adapter, final View view,
            final int pos, final long id)
	{
		if (SessionState.getInstance().playerData != null)
		{
			// A SkillDialog wired to the activity's handler opens only when getLevel() is above 0,
			// the item's canMix is false and the player data's owner alliance id equals
			// getLevel(); every other case goes to showSkillDialog.
			if (PlayerAccount.getCurrent().getLevel() > 0 && !((Item)((ArrayList)this.list.get(this.index)).get(pos)).canMix && SessionState.getInstance().playerData.getOwnerAllianceId() == PlayerAccount.getCurrent().getLevel())
			{
				SkillDialog skillDialog = new SkillDialog(this.activity);
				skillDialog.bindSkill((Item)((ArrayList)this.list.get(this.index)).get(pos));
				skillDialog.setHandler(this.activity.handler);
				skillDialog.show();
			}
			else
			{
				CraftesmanActivity.showSkillDialog(this.activity, this.list, this.index, pos);
			}
		}
	}
}
