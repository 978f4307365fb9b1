package com.bm.live2.user.widget;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bm.live2.baselib.widget.StickyExpandListview;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.ProblemAdapter;
import com.bm.live2.user.data.ProblemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题: the questions, grouped under sticky group headers, each opening onto its answer.
 * The list is read from the app's resources (infouser_problem_* arrays).
 */
public class ProblemFragment extends Fragment {

    private StickyExpandListview listView;
    private ProblemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.infouser_fragment_problem, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.list_problem_expand);
        // The pinned header reuses the group row, so the adapter can bind it like a group.
        listView.setHeaderView(LayoutInflater.from(view.getContext()).inflate(R.layout.h_nf, listView, false));
        adapter = new ProblemAdapter(listView);
        listView.setAdapter(adapter);
        adapter.setProblems(loadProblems(getResources()));
    }

    /**
     * Builds the groups: infouser_problem_groups names them, and each question/answer pair goes
     * under the group that infouser_problem_group_of gives at the same index.
     */
    static List<ProblemData> loadProblems(Resources res) {
        String[] groups = res.getStringArray(R.array.infouser_problem_groups);
        int[] groupOf = res.getIntArray(R.array.infouser_problem_group_of);
        String[] questions = res.getStringArray(R.array.infouser_problem_questions);
        String[] answers = res.getStringArray(R.array.infouser_problem_answers);
        List<ProblemData> problems = new ArrayList<>();
        for (String group : groups) {
            problems.add(new ProblemData(group, new ArrayList<ProblemData.ItemData>()));
        }
        int count = Math.min(groupOf.length, Math.min(questions.length, answers.length));
        for (int i = 0; i < count; i++) {
            int g = groupOf[i];
            if (g >= 0 && g < problems.size()) {
                problems.get(g).getItemData().add(new ProblemData.ItemData(questions[i], answers[i]));
            }
        }
        return problems;
    }
}
