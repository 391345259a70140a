package xiaole.stub;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static xiaole.stub.XiaoleService.map;

/** The service's points shop: offers priced in points and the student's points balance. */
class JiFenApi {

    static void register(XiaoleService s) {
        List<Map<String, Object>> offers = Arrays.asList(map("id", 1L, "discount", 5, "youHuiName", "五元优惠券", "price", 300),
                map("id", 2L, "discount", 10, "youHuiName", "十元优惠券", "price", 800),
                map("id", 3L, "discount", 20, "youHuiName", "二十元优惠券", "price", 801));
        int[] balance = {800};
        s.route("jifen/shop", p -> {
            s.user(p);
            return offers;
        });
        s.route("jifen/value", p -> {
            s.user(p);
            return balance[0];
        });
        s.route("jifen/buy", p -> {
            s.user(p);
            for (Map<String, Object> offer : offers) {
                if (offer.get("id").toString().equals(p.get("id"))) {
                    if (balance[0] < (Integer) offer.get("price")) {
                        throw new XiaoleService.Refusal(1301, "积分不足");
                    }
                    balance[0] -= (Integer) offer.get("price");
                    return balance[0];
                }
            }
            throw new XiaoleService.Refusal(1302, "优惠不存在");
        });
    }
}
