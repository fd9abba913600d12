// Stand-in for the app's HTTP API server (not the real one): the template's sign-in calendar.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * user/sign_detail answers the user's signed days (sign_days [{sign_time: unix seconds}], total, continuation);
 * user/signIn signs today, once a day (108 when already signed).
 */
final class SignInActs {
    private SignInActs() { }

    static void install(ApiServer s) {
        final Map<String, TreeSet<LocalDate>> days = new HashMap<>();
        for (Object o : s.store.seedList("sign_in_days")) {
            Map<?, ?> m = (Map<?, ?>) o;
            days.computeIfAbsent(String.valueOf(m.get("user_id")), k -> new TreeSet<>())
                    .add(LocalDate.now().minusDays(Long.parseLong(String.valueOf(m.get("days_ago")))));
        }
        s.register("user/sign_detail", r -> {
            TreeSet<LocalDate> signed = days.getOrDefault(r.user().id, new TreeSet<LocalDate>());
            List<Object> list = new ArrayList<>();
            for (LocalDate day : signed) {
                list.add(Json.obj("sign_time", String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond())));
            }
            int run = 0;
            for (LocalDate day = signed.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
                    signed.contains(day); day = day.minusDays(1)) {
                run++;
            }
            return Json.obj("total", signed.size(), "continuation", run, "sign_days", list);
        });
        s.register("user/signIn", r -> {
            if (!days.computeIfAbsent(r.user().id, k -> new TreeSet<>()).add(LocalDate.now())) {
                throw new ApiServer.Fail(108, "今天已经签到过了");
            }
            return Json.obj("msg", "签到成功，已连续签到");
        });
    }
}
