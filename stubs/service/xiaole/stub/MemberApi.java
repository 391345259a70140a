package xiaole.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static xiaole.stub.XiaoleService.map;

/**
 * The service's membership: groups 4 and 5 with prices by months, the student's coupons (discounts
 * in hundredths of a yuan), orders, and the membership a paid order gives.
 */
class MemberApi {

    static void register(XiaoleService s) {
        Map<Long, Map<String, Object>> groups = new HashMap<>();
        groups.put(4L, map("id", 4L, "name", "普通会员", "description", "普通会员：每月四节课", "prices",
                Arrays.asList(map("id", 41L, "number", 1, "price", 15), map("id", 43L, "number", 3, "price", 40))));
        groups.put(5L, map("id", 5L, "name", "超级会员", "description", "超级会员：不限课时", "prices",
                Arrays.asList(map("id", 51L, "number", 1, "price", 30), map("id", 53L, "number", 3, "price", 80))));
        List<Map<String, Object>> coupons = new ArrayList<>(Arrays.asList(map("id", 1L, "discount", 500), map("id", 2L, "discount", 3000)));
        Map<Long, Long> orders = new HashMap<>();
        Map<String, Object> membership = new HashMap<>();
        s.route("member/page", p -> {
            s.user(p);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : groups.values()) {
                list.add(map("id", g.get("id"), "name", g.get("name"), "description", g.get("description")));
            }
            return map("coupons", coupons.size(), "groups", list, "member", membership.isEmpty() ? null : membership);
        });
        s.route("member/store", p -> {
            s.user(p);
            return Arrays.asList(map("id", 1L, "name", "五元优惠券", "price", 4.5), map("id", 2L, "name", "三十元优惠券", "price", 25));
        });
        s.route("member/order", p -> {
            s.user(p);
            Map<String, Object> group = groups.get(Long.parseLong(p.get("group_id")));
            if (group == null) {
                throw new XiaoleService.Refusal(1201, "会员类型不存在");
            }
            long orderId = 9000 + orders.size();
            orders.put(orderId, (Long) group.get("id"));
            return map("orderId", orderId, "prices", group.get("prices"), "coupons", coupons);
        });
        s.route("member/coupon_buy", p -> {
            s.user(p);
            coupons.remove(coupon(coupons, p.get("coupon_id")));
            return null;
        });
        // Called by the payment provider's server once an order is paid, not by the app.
        s.route("pay/notify", p -> {
            Map<String, Object> group = groups.get(orders.remove(Long.parseLong(p.get("order_id"))));
            if (group == null) {
                throw new XiaoleService.Refusal(1203, "订单不存在");
            }
            int months = 0;
            for (Object price : (List<?>) group.get("prices")) {
                if (((Map<?, ?>) price).get("id").toString().equals(p.get("price_id"))) {
                    months = (Integer) ((Map<?, ?>) price).get("number");
                }
            }
            if (!"-1".equals(p.get("coupon_id"))) {
                coupons.remove(coupon(coupons, p.get("coupon_id")));
            }
            membership.putAll(map("id", group.get("id"), "name", group.get("name"), "toTime", System.currentTimeMillis() / 1000 + months * 30 * 86400L));
            return null;
        });
    }

    private static Map<String, Object> coupon(List<Map<String, Object>> coupons, String id) throws XiaoleService.Refusal {
        for (Map<String, Object> c : coupons) {
            if (c.get("id").toString().equals(id)) {
                return c;
            }
        }
        throw new XiaoleService.Refusal(1202, "优惠券不存在");
    }
}
