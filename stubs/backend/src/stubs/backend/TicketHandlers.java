/*
 * Stand-in for the app's backend: the stores' digital service queues. It finds branches near a
 * point, tells each service's queue and waiting time, issues tickets, calls and serves them in
 * turn (one customer per service period, or at once through the staff call), and cancels them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

final class TicketHandlers {

    private final Backend mBackend;
    private final ConfigHandlers mConfig;
    /** Queues by "branchId/serviceId". */
    private final Map<String, Queue> mQueues = new HashMap<>();
    /** Tickets by visit id, kept after they are served or cancelled. */
    private final Map<Integer, Ticket> mTickets = new HashMap<>();
    private int mNextVisit = 5000;

    static final class Ticket {
        int visitId;
        String number;
        String checksum;
        int branchId;
        int serviceId;
        String state = "IN_QUEUE";
        long issuedAt = System.currentTimeMillis();
        String servicePoint;
        String staff;
    }

    /** One service's line: customers who waited before the app (counted), then the tickets in order. */
    static final class Queue {
        int walkIns;
        final Deque<Ticket> waiting = new ArrayDeque<>();
        Ticket called;
        int issued;
        int calls;
        long lastAdvance = System.currentTimeMillis();
    }

    TicketHandlers(Backend backend, ConfigHandlers config) {
        mBackend = backend;
        mConfig = config;
    }

    void register() {
        mBackend.on("GET", "v1/ticket/{cc}/branches", this::branches);
        mBackend.on("GET", "v1/ticket/{cc}/branches/{marketId}/services/wait-info", this::services);
        mBackend.on("POST", "v1/ticket/{cc}/services/{serviceId}/branches/{marketId}/ticket/issue", this::issue);
        mBackend.on("DELETE", "v1/ticket/{cc}/myvisit/branches/{marketId}/ticket/{visitId}", this::cancel);
        mBackend.on("GET", "v1/ticket/{cc}/myvisit/currentstatus/branches/{marketId}/visits/{visitId}", this::status);
        // What the staff's desk does: call the next customer of a service.
        mBackend.on("POST", "v1/ticket/{cc}/services/{serviceId}/branches/{marketId}/next", this::callNext);
    }

    private JsonObject branch(String cc, String id) {
        for (JsonElement e : arr(obj(mBackend.data, "ticket"), "branches")) {
            JsonObject b = e.getAsJsonObject();
            if (String.valueOf(b.get("id").getAsInt()).equals(id) && mConfig.storeOf(cc, str(b, "_storeNo")) != null) {
                return b;
            }
        }
        return null;
    }

    private JsonObject service(JsonObject branch, String serviceId) {
        for (JsonElement e : arr(branch, "_services")) {
            if (String.valueOf(e.getAsJsonObject().get("serviceId").getAsInt()).equals(serviceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The service's queue, first advanced by the customers served since it was last looked at. */
    private Queue queue(JsonObject branch, JsonObject service) {
        Queue q = mQueues.computeIfAbsent(branch.get("id").getAsInt() + "/" + service.get("serviceId").getAsInt(), k -> {
            Queue fresh = new Queue();
            fresh.walkIns = service.get("_walkIns").getAsInt();
            return fresh;
        });
        long period = service.get("_secondsPerCustomer").getAsLong() * 1000;
        while (System.currentTimeMillis() - q.lastAdvance >= period) {
            q.lastAdvance += period;
            next(branch, service, q);
        }
        return q;
    }

    /** Serves the called ticket and calls the next in line (walk-ins first). */
    private void next(JsonObject branch, JsonObject service, Queue q) {
        if (q.called != null) {
            q.called.state = "SERVED";
            q.called = null;
        }
        if (q.walkIns > 0) {
            q.walkIns--;
        } else if (!q.waiting.isEmpty()) {
            q.called = q.waiting.poll();
            q.called.state = "CALLED";
            JsonArray desks = arr(branch, "_desks");
            JsonObject desk = desks.get(q.calls++ % desks.size()).getAsJsonObject();
            q.called.servicePoint = str(desk, "servicePointName");
            q.called.staff = str(desk, "staffFirstName");
        }
    }

    private int ahead(Queue q, Ticket t) {
        int n = q.walkIns;
        for (Ticket other : q.waiting) {
            if (other == t) {
                break;
            }
            n++;
        }
        return n;
    }

    /** Open branches of the market within "radius" metres of the point, nearest first. */
    private Reply branches(Request r) {
        double lat = Double.parseDouble(r.query("latitude", "NaN"));
        double lon = Double.parseDouble(r.query("longitude", "NaN"));
        int radius = r.queryInt("radius", 500);
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : arr(obj(mBackend.data, "ticket"), "branches")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject store = mConfig.storeOf(r.param("cc"), str(b, "_storeNo"));
            if (store == null) {
                continue;
            }
            JsonObject location = obj(store, "StoreLocation");
            double d = distance(lat, lon, Double.parseDouble(str(location, "Latitude")), Double.parseDouble(str(location, "Longitude")));
            if (d <= radius) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", b.get("id").getAsInt());
                answer.addProperty("name", str(b, "name"));
                answer.addProperty("branchOpen", b.get("branchOpen").getAsBoolean());
                answer.addProperty("longitudeE6", Math.round(Double.parseDouble(str(location, "Longitude")) * 1e6));
                answer.addProperty("latitudeE6", Math.round(Double.parseDouble(str(location, "Latitude")) * 1e6));
                answer.addProperty("openTime", str(b, "openTime"));
                answer.addProperty("closeTime", str(b, "closeTime"));
                answer.addProperty("_distance", d);
                near.add(answer);
            }
        }
        near.sort((a, b) -> Double.compare(a.get("_distance").getAsDouble(), b.get("_distance").getAsDouble()));
        JsonArray answer = new JsonArray();
        near.forEach(b -> answer.add(Backend.served(b)));
        return Reply.ok(answer);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private synchronized Reply services(Request r) {
        JsonObject branch = branch(r.param("cc"), r.param("marketId"));
        if (branch == null) {
            return Reply.error(404, "Unknown branch");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(branch, "_services")) {
            JsonObject service = e.getAsJsonObject();
            Queue q = queue(branch, service);
            int customers = q.walkIns + q.waiting.size();
            JsonObject s = new JsonObject();
            s.addProperty("serviceId", service.get("serviceId").getAsInt());
            s.addProperty("serviceName", str(service, "serviceName"));
            s.addProperty("customersWaitingInDefaultQueue", customers);
            s.addProperty("waitingTimeInDefaultQueue", customers * service.get("_secondsPerCustomer").getAsInt());
            answer.add(s);
        }
        return Reply.ok(answer);
    }

    private static int minutes(JsonObject service, int customers) {
        return (int) Math.ceil(customers * service.get("_secondsPerCustomer").getAsDouble() / 60);
    }

    private synchronized Reply issue(Request r) {
        JsonObject branch = branch(r.param("cc"), r.param("marketId"));
        JsonObject service = branch == null ? null : service(branch, r.param("serviceId"));
        if (service == null) {
            return Reply.error(404, "Unknown branch or service");
        }
        if (!branch.get("branchOpen").getAsBoolean()) {
            return Reply.error(409, "The queue is closed");
        }
        Queue q = queue(branch, service);
        Ticket t = new Ticket();
        t.visitId = mNextVisit++;
        t.number = str(service, "_prefix") + String.format("%03d", ++q.issued);
        t.checksum = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        t.branchId = branch.get("id").getAsInt();
        t.serviceId = service.get("serviceId").getAsInt();
        q.waiting.add(t);
        mTickets.put(t.visitId, t);
        JsonObject answer = new JsonObject();
        answer.addProperty("checksum", t.checksum);
        answer.addProperty("ticketNumber", t.number);
        answer.addProperty("branchId", t.branchId);
        answer.addProperty("visitId", t.visitId);
        answer.addProperty("serviceId", t.serviceId);
        answer.addProperty("serviceName", str(service, "serviceName"));
        return Reply.ok(answer);
    }

    /** The ticket the path names when the checksum matches, or null. */
    private Ticket ticket(Request r) {
        Ticket t = mTickets.get(Integer.valueOf(r.param("visitId")));
        boolean matches = t != null && String.valueOf(t.branchId).equals(r.param("marketId"))
                && t.checksum.equals(r.query("checksum", ""));
        return matches && branch(r.param("cc"), r.param("marketId")) != null ? t : null;
    }

    private synchronized Reply cancel(Request r) {
        Ticket t = ticket(r);
        if (t == null || "USED".equals(t.state) || "SERVED".equals(t.state)) {
            return Reply.error(404, "No such ticket, or the visit is over");
        }
        JsonObject branch = branch(r.param("cc"), r.param("marketId"));
        Queue q = queue(branch, service(branch, String.valueOf(t.serviceId)));
        q.waiting.remove(t);
        if (q.called == t) {
            q.called = null;
        }
        t.state = "USED";
        return Reply.empty(204);
    }

    private synchronized Reply status(Request r) {
        Ticket t = ticket(r);
        if (t == null || "USED".equals(t.state) || "SERVED".equals(t.state)) {
            return Reply.error(404, "No such ticket, or the visit is over");
        }
        JsonObject branch = branch(r.param("cc"), r.param("marketId"));
        JsonObject service = service(branch, String.valueOf(t.serviceId));
        Queue q = queue(branch, service);
        int position = "IN_QUEUE".equals(t.state) ? ahead(q, t) + 1 : 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("visitId", t.visitId);
        answer.addProperty("queueSize", q.walkIns + q.waiting.size());
        answer.addProperty("position", position);
        answer.addProperty("currentStatus", t.state);
        answer.addProperty("servicePointName", t.servicePoint);
        answer.addProperty("staffFirstName", t.staff);
        answer.addProperty("currentServiceName", str(service, "serviceName"));
        answer.addProperty("waitingTime", minutes(service, Math.max(0, position - 1)));
        answer.addProperty("totalWaitingTime", (int) ((System.currentTimeMillis() - t.issuedAt) / 60000));
        return Reply.ok(answer);
    }

    private synchronized Reply callNext(Request r) {
        JsonObject branch = branch(r.param("cc"), r.param("marketId"));
        JsonObject service = branch == null ? null : service(branch, r.param("serviceId"));
        if (service == null) {
            return Reply.error(404, "Unknown branch or service");
        }
        Queue q = queue(branch, service);
        next(branch, service, q);
        JsonObject answer = new JsonObject();
        answer.addProperty("called", q.called == null ? null : q.called.number);
        answer.addProperty("customersWaiting", q.walkIns + q.waiting.size());
        return Reply.ok(answer);
    }
}
