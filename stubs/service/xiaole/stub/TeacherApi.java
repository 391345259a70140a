package xiaole.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xiaole.stub.XiaoleService.map;

/** The service's teachers: search, detail, the student's bookings (1 pending, 2 booked) and homework. */
class TeacherApi {

    static void register(XiaoleService s) {
        List<Map<String, Object>> teachers = new ArrayList<>();
        String[][] seed = {{"王老师", "钢琴十年教龄"}, {"李老师", "小提琴演奏家"}, {"张老师", "声乐与视唱练耳"}};
        for (int i = 0; i < seed.length; i++) {
            teachers.add(map("id", i + 1L, "nickName", seed[i][0], "avatar", "/img/t" + (i + 1) + ".png", "bio", seed[i][1]));
        }
        Map<Long, Integer> bookings = new LinkedHashMap<>();
        bookings.put(2L, 2);
        s.route("teacher/search", p -> {
            s.user(p);
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> t : teachers) {
                if (((String) t.get("nickName")).contains(p.getOrDefault("key", ""))) {
                    found.add(withAvatar(s, t));
                }
            }
            int page = Integer.parseInt(p.get("page")), size = Integer.parseInt(p.get("size"));
            int from = Math.min(found.size(), (page - 1) * size);
            return map("page", page, "total", found.size(), "data", found.subList(from, Math.min(found.size(), from + size)));
        });
        s.route("teacher/detail", p -> {
            s.user(p);
            long id = Long.parseLong(p.get("teacher_id"));
            return map("teacher", withAvatar(s, teacher(teachers, id)), "status", bookings.get(id));
        });
        s.route("teacher/my", p -> {
            s.user(p);
            List<Object> mine = new ArrayList<>();
            for (Map.Entry<Long, Integer> b : bookings.entrySet()) {
                mine.add(map("teacher", withAvatar(s, teacher(teachers, b.getKey())), "status", b.getValue()));
            }
            return mine;
        });
        s.route("teacher/appoint", p -> {
            s.user(p);
            long id = Long.parseLong(p.get("teacher_id"));
            teacher(teachers, id);
            if (bookings.containsKey(id)) {
                throw new XiaoleService.Refusal(1102, "已经预约过这位老师");
            }
            bookings.put(id, 1);
            return null;
        });
        s.route("teacher/cancel", p -> {
            s.user(p);
            if (bookings.remove(Long.parseLong(p.get("teacher_id"))) == null) {
                throw new XiaoleService.Refusal(1103, "没有预约这位老师");
            }
            return null;
        });
        s.route("homework/list", p -> {
            s.user(p);
            Map<String, Object> t = teacher(teachers, Long.parseLong(p.get("teacher_id")));
            List<Object> homework = new ArrayList<>();
            for (String title : Arrays.asList("音阶练习", "练习曲一首")) {
                homework.add(map("title", t.get("nickName") + "：" + title));
            }
            return homework;
        });
    }

    private static Map<String, Object> teacher(List<Map<String, Object>> teachers, long id) throws XiaoleService.Refusal {
        for (Map<String, Object> t : teachers) {
            if (t.get("id").equals(id)) {
                return t;
            }
        }
        throw new XiaoleService.Refusal(1101, "老师不存在");
    }

    private static Map<String, Object> withAvatar(XiaoleService s, Map<String, Object> t) {
        Map<String, Object> copy = new LinkedHashMap<>(t);
        copy.put("avatar", s.self + t.get("avatar"));
        return copy;
    }
}
