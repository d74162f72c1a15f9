package com.valrinia.Activity;

import com.valrinia.Adapter.MemberAdapter;
import com.valrinia.Model.Member;
import com.valrinia.Model.TeamDataModel;

import java.util.ArrayList;

/**
 * The members of one level of the user's team (extra "level", from TeamAdapter): the same
 * membertree answer as TeamActivity, shown with MemberAdapter.
 */
public class MembersActivity extends TeamActivity {

    ArrayList<Member> memberArrayList = new ArrayList<>();
    MemberAdapter memberAdapter;
    int level;

    @Override
    void setUpList() {
        level = getIntent().getIntExtra("level", 0);
        getSupportActionBar().setTitle("Level " + level);
        memberAdapter = new MemberAdapter(this, memberArrayList);
        _recyclerView.setAdapter(memberAdapter);
    }

    @Override
    void show(ArrayList<TeamDataModel> levels) {
        memberArrayList.clear();
        for (TeamDataModel team : levels) {
            if (team.getLevel() == level) {
                memberArrayList.addAll(team.getMembers());
            }
        }
        memberAdapter.notifyDataSetChanged();
    }
}
