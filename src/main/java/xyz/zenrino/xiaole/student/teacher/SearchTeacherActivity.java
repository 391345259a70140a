/*
 * Searches teachers as the student types. Every text change resets page to 1 and sends the trimmed
 * text to TeacherPresenter.teacherSearch, which asks for pages of 20. showSearchTeachers then
 * replaces the adapter's contents with the returned list. An empty search is sent once from
 * initView so the screen opens with results.
 */
package xyz.zenrino.xiaole.student.teacher;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;
import xyz.zenrino.xiaole.student.R;

public class SearchTeacherActivity extends BaseActivity implements ITeacherView {

    private RecyclerView recyclerView;
    private TeachersAdapter teachersAdapter;
    private TeacherPresenter teacherPresenter;
    private EditText editText;
    /**
     * Set to 1 before each search; nothing in this class moves it past the first page.
     */
    private int page;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built with true, where MyTeachersActivity passes false.
        teachersAdapter = new TeachersAdapter(true, this);
        recyclerView.setAdapter(teachersAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        editText = findViewById(R.id.search_et);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new term must start again from the first page.
                page = 1;
                // Leading and trailing spaces are dropped, so "  ab " searches "ab". A request
                // goes out on every change, and whichever reply arrives last sets the list.
                startSearch(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The presenter must exist before the first search below; the text watcher only fires once
        // the user types.
        teacherPresenter = new TeacherPresenter(this);
        page = 1;
        startSearch("");
    }

    private void startSearch(String key) {
        teacherPresenter.teacherSearch(key, page);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_teacher;
    }

    @Override
    public void showMyTeachers(List<TeacherWrapper> teachers) {

    }

    @Override
    public void showSearchTeachers(PageBean<Teacher> data) {
        // Only the page's item list is used; any other paging data in the PageBean is ignored.
        List<Teacher> teachers = data.getData();
        teachersAdapter.setData(teachers);
    }

    @Override
    public void showDetail(TeacherWrapper teacher) {

    }

    @Override
    public void showAppointSuccess(long teacherId) {

    }

    @Override
    public void showCancelSuccess(long teacherId) {

    }

    /**
     * Search failures are not shown to the student.
     */
    @Override
    public void showFailed(int code, String message) {

    }

    @Override
    public void showErrorPage() {

    }
}
