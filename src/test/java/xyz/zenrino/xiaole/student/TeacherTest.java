/*
 * Tests the teacher flows reached from the homework tab: searching for and booking a teacher,
 * opening a listed teacher's homework and cancelling, and a repeat booking being refused. Lists
 * are RecyclerViews filled from the service, so rows waits for a child count instead of reading at
 * once. In the seeded data, search lists three teachers, the user's list holds one, and teacher 2
 * is already booked.
 */
package xyz.zenrino.xiaole.student;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import xyz.zenrino.xiaole.homework.HomeworkActivity;
import xyz.zenrino.xiaole.student.teacher.MyTeachersActivity;
import xyz.zenrino.xiaole.student.teacher.SearchTeacherActivity;
import xyz.zenrino.xiaole.student.teacher.TeacherInfoActivity;
import xyz.zenrino.xiaole.student.teacher.VerifyRequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TeacherTest extends AppTest {

    private MyTeachersActivity myTeachers() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_homework);
        click(main, R.id.homework_menu);
        return next(MyTeachersActivity.class);
    }

    /**
     * Polls until exactly count rows are laid out, then returns the list; waitFor fails the test
     * on timeout. The count is of laid-out views, not adapter items.
     */
    private RecyclerView rows(android.app.Activity activity, int id, int count) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void searchOpensATeacherWhoIsThenBooked() throws Exception {
        click(myTeachers(), R.id.icon_teacher);
        SearchTeacherActivity search = next(SearchTeacherActivity.class);
        rows(search, R.id.recycleview, 3);
        type(search, R.id.search_et, "王");
        // Typing the one character narrows the search to a single row.
        RecyclerView list = rows(search, R.id.recycleview, 1);
        assertEquals("王老师", text(list.getChildAt(0), R.id.teacher_name));
        list.getChildAt(0).findViewById(R.id.teacher_pic).performClick();
        TeacherInfoActivity info = next(TeacherInfoActivity.class);
        Button book = (Button) info.findViewById(R.id.btn);
        // The book button is enabled only once the teacher's info has loaded.
        waitFor(() -> book.isEnabled());
        // Looked up through the decor view because text takes a View, not an activity.
        assertEquals("钢琴十年教龄", text(info.getWindow().getDecorView(), R.id.desc));
        book.performClick();
        VerifyRequestActivity verify = next(VerifyRequestActivity.class);
        // Whitespace only keeps send disabled; real text enables it.
        type(verify, R.id.edit_text, "   ");
        assertFalse(verify.findViewById(R.id.send).isEnabled());
        type(verify, R.id.edit_text, "想学钢琴");
        click(verify, R.id.send);
        waitForToast("约课成功");
        // After a successful booking the text field is locked.
        assertFalse(verify.findViewById(R.id.edit_text).isEnabled());
        // Reopening teacher 1, the one just booked, must show the pending label, so the booking
        // comes from the service.
        Button again = (Button) start(TeacherInfoActivity.class, new Intent(app, TeacherInfoActivity.class).putExtra("teacher_id", 1L)).get().findViewById(R.id.btn);
        waitFor(() -> "预约中".equals(again.getText().toString()));
    }

    @Test
    public void myTeachersOpensHomeworkAndCancels() throws Exception {
        MyTeachersActivity mine = myTeachers();
        RecyclerView list = rows(mine, R.id.recycleview, 1);
        assertEquals("李老师", text(list.getChildAt(0), R.id.teacher_name));
        list.getChildAt(0).findViewById(R.id.homework_btn).performClick();
        HomeworkActivity homework = next(HomeworkActivity.class);
        LinearLayout page = (LinearLayout) homework.findViewById(R.id.page);
        // The homework page has three children; the second joins the teacher's name and the
        // exercise.
        waitFor(() -> page.getChildCount() == 3);
        assertEquals("李老师：音阶练习", ((TextView) page.getChildAt(1)).getText());
        // Cancelling asks for confirmation in an AlertDialog, and its positive button confirms.
        list.getChildAt(0).findViewById(R.id.cancel_date).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("取消约课成功");
        // After cancelling, the list empties.
        rows(mine, R.id.recycleview, 0);
    }

    @Test
    public void bookedTeacherShowsBookedAndIsRefusedAgain() throws Exception {
        startLoggedIn();
        Intent intent = new Intent(app, TeacherInfoActivity.class).putExtra("teacher_id", 2L);
        Button button = (Button) start(TeacherInfoActivity.class, intent).get().findViewById(R.id.btn);
        // Teacher 2 is already booked, so the button shows the booked label and is disabled.
        waitFor(() -> "已预约".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        VerifyRequestActivity verify = start(VerifyRequestActivity.class, new Intent(app, VerifyRequestActivity.class).putExtra("teacher_id", 2L)).get();
        type(verify, R.id.edit_text, "再约一次");
        click(verify, R.id.send);
        // A repeat booking is refused even when the request screen is opened directly.
        waitForToast("已经预约过这位老师");
        // Without a teacher_id extra, TeacherInfoActivity finishes at once.
        assertTrue(start(TeacherInfoActivity.class, new Intent(app, TeacherInfoActivity.class)).get().isFinishing());
    }
}
