/*
 * Binds a list of Teacher beans to item_teacher rows in a RecyclerView, showing each teacher's
 * nickname and avatar. The owner supplies rows through setData and registers an
 * OnTeacherItemClickListener. Each TeacherHolder keeps the Teacher it was last bound to, so its
 * click handlers act on the current row. Tapping the avatar opens TeacherInfoActivity with the
 * teacher's id, while the homework and cancel buttons forward to the listener. In search mode,
 * which is fixed at construction, both buttons are hidden on every row.
 */
package xyz.zenrino.xiaole.student.teacher;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.student.R;

class TeachersAdapter extends RecyclerView.Adapter<TeachersAdapter.TeacherHolder> {
    /**
     * Fixed at construction and read each time a holder is created; true hides the homework and
     * cancel buttons.
     */
    private boolean isSearch;
    private List<Teacher> data;
    private Context context;

    public void setClickListener(OnTeacherItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnTeacherItemClickListener clickListener;

    public TeachersAdapter(boolean isSearch, Context context) {
        this.isSearch = isSearch;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null shows an empty list because
     * getItemCount treats null as zero.
     */
    public void setData(List<Teacher> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeacherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeacherHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherHolder holder, int position) {
        Teacher teacher = data.get(position);
        holder.setTeacher(teacher);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnTeacherItemClickListener {
        void onHomework(Teacher teacher);

        void onCancelAppoint(Teacher teacher);
    }

    /**
     * Holder views are reused across positions, so the handlers wired once in the constructor read
     * the teacher field at click time instead of capturing a single Teacher.
     */
    class TeacherHolder extends RecyclerView.ViewHolder {

        private Teacher teacher;
        private ImageView avatar;
        private Button cancelBtn;
        private Button hwBtn;
        private TextView name;

        public TeacherHolder(View itemView) {
            super(itemView);
            cancelBtn = itemView.findViewById(R.id.cancel_date);
            hwBtn = itemView.findViewById(R.id.homework_btn);
            avatar = itemView.findViewById(R.id.teacher_pic);
            name = itemView.findViewById(R.id.teacher_name);
            if (isSearch) {
                cancelBtn.setVisibility(View.GONE);
                hwBtn.setVisibility(View.GONE);
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Covers a click on a holder that has not been bound yet, when no Teacher has
                    // been assigned.
                    if (teacher != null) {
                        Intent intent = new Intent(context, TeacherInfoActivity.class);
                        intent.putExtra("teacher_id", teacher.getId());
                        context.startActivity(intent);
                    }
                }
            });
            hwBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are dropped when no listener has been registered.
                    if (clickListener != null) {
                        clickListener.onHomework(teacher);
                    }
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCancelAppoint(teacher);
                    }
                }
            });
        }

        public void setTeacher(Teacher teacher) {
            this.teacher = teacher;
            name.setText(teacher.getNickName());
            Glide.with(context).load(teacher.getAvatar()).placeholder(R.drawable.portrait).into(avatar);
        }
    }
}
