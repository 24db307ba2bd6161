/*
 * Stand-in for the app's backend: the m-commerce checkout (delivery price of a shopping list for a
 * postal code, then, on the sales order of that session, the delivery address, delivery time
 * windows, discounts and the payment session), worked out from the products and the market's
 * "mcommerce" settings in data.json. Orders are kept in memory per session.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

final class MCommerceHandlers {

    private static final String TRUCK = "TRUCK_2MAN_INDOOR";
    private static final String PARCEL = "PARCEL";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /** The app's address fields (market setting names) and the field names of its errors. */
    private static final String[][] FIELDS = {
            {"firstName", "FirstName", "FIRST_NAME"}, {"lastName", "LastName", "LAST_NAME"},
            {"addressLine1", "AddressLine1", "ADDRESS"}, {"postalCode", "PostalCode", "POSTAL_CODE"},
            {"city", "City", "CITY"}, {"email", "EmailAddress", "EMAIL"},
            {"mobileNumber", "MobileNumber", "MOBILE_NUMBER"}, {"company", "Company", "COMPANY"}};

    private final Backend mBackend;
    private final Products mProducts;
    private final Map<String, Order> mOrders = new HashMap<>();
    private int mOrderNumbers;

    MCommerceHandlers(Backend backend, Products products) {
        mBackend = backend;
        mProducts = products;
    }

    void register() {
        String order = "mcommerce/v1/{cc}/{lc}/salesorders/{sessionId}";
        mBackend.on("POST", "mcommerce/v1/{cc}/{lc}/deliveryprice", this::deliveryPrice);
        mBackend.on("PUT", order + "/address", r -> withOrder(r, this::address));
        mBackend.on("GET", order + "/timegroups/{timeGroupId}/timewindows", r -> withOrder(r, this::timeWindows));
        mBackend.on("PUT", order + "/timegroups/{timeGroupId}/timewindow", r -> withOrder(r, this::timeWindow));
        mBackend.on("POST", order + "/discounts", r -> withOrder(r, this::discount));
        mBackend.on("POST", order + "/payment", r -> withOrder(r, this::payment));
    }

    /** One delivery: the lines going by one transport method, in its chosen time window. */
    private static final class Group {
        final String id;
        final String transportMethod;
        final List<JsonObject> lines = new ArrayList<>();
        String windowId;
        LocalDateTime from;
        LocalDateTime to;
        double price;

        Group(String id, String transportMethod) {
            this.id = id;
            this.transportMethod = transportMethod;
        }
    }

    /** A checkout session's sales order. */
    private static final class Order {
        String sessionId;
        String cookie;
        String countryCode;
        JsonObject settings;
        String postalCode;
        String currency;
        final List<JsonObject> items = new ArrayList<>();
        final List<JsonObject> onlineUnavailable = new ArrayList<>();
        final List<JsonObject> deliveryUnavailable = new ArrayList<>();
        final Map<String, Group> groups = new LinkedHashMap<>();
        String familyNumber;
        final Map<String, Double> promotions = new LinkedHashMap<>();
        JsonObject deliveryAddress;
        JsonObject billingAddress;
        String orderNumber;
        String paymentGroupId;
        String sessionToken;
    }

    private interface OrderHandler {
        Reply handle(Request r, Order order);
    }

    // ---- endpoints ----

    private Reply deliveryPrice(Request r) {
        String countryCode = mProducts.countryCode(r);
        JsonObject settings = countryCode == null ? null : obj(obj(mBackend.data, "mcommerce"), countryCode);
        if (settings == null) {
            return error(404, "There is no home delivery in this market", true);
        }
        JsonObject delivery = obj(settings, "_delivery");
        JsonObject body = r.bodyObject();
        String postalCode = str(body, "PostalCode");
        if (postalCode == null || !Pattern.matches(regex(settings, "postalCode", ".*"), postalCode)) {
            return error(400, "The postal code is not valid", false);
        }
        Order order = new Order();
        order.countryCode = countryCode;
        order.settings = settings;
        order.postalCode = postalCode.replace(" ", "");
        order.currency = str(delivery, "currency");
        order.familyNumber = isFamilyNumber(str(body, "FamilyNumber")) ? str(body, "FamilyNumber") : null;
        boolean truckReaches = true;
        for (JsonElement e : arr(delivery, "truckUnreachablePrefixes")) {
            truckReaches &= !order.postalCode.startsWith(e.getAsString());
        }
        for (JsonElement e : arr(body, "Items")) {
            JsonObject line = e.getAsJsonObject();
            String itemNo = str(line, "ItemNo");
            int quantity = line.has("Quantity") ? line.get("Quantity").getAsInt() : 0;
            JsonObject product = mProducts.byNumber(itemNo, countryCode);
            if (quantity <= 0) {
                continue;
            }
            if (product == null || !product.has("OnlineSellable") || !product.get("OnlineSellable").getAsBoolean()) {
                order.onlineUnavailable.add(unavailable(itemNo, str(line, "ItemType"), quantity));
                continue;
            }
            boolean byTruck = isTruckItem(product, delivery);
            if (byTruck && !truckReaches) {
                order.deliveryUnavailable.add(unavailable(itemNo, str(product, "ItemType"), quantity));
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("ItemNo", itemNo);
            item.addProperty("ItemType", str(product, "ItemType"));
            item.addProperty("Quantity", quantity);
            order.items.add(item);
            Group group = group(order, byTruck ? TRUCK : PARCEL);
            JsonArray parts = arr(obj(product, "RetailItemCommChildList"), "RetailItemCommChild");
            if (parts.isEmpty()) {
                group.lines.add(deliveryLine(itemNo, str(product, "ItemType"), null, quantity));
            }
            for (JsonElement p : parts) {
                JsonObject part = p.getAsJsonObject();
                group.lines.add(deliveryLine(str(part, "ItemNo"), str(part, "ItemType"), itemNo,
                        quantity * part.get("Quantity").getAsInt()));
            }
        }
        if (order.items.isEmpty()) {
            return error(400, "None of the items in your shopping bag can be delivered to this postal code", false);
        }
        order.orderNumber = String.format(Locale.ROOT, "%s%08d", countryCode.toUpperCase(Locale.ROOT), ++mOrderNumbers);
        order.sessionId = UUID.randomUUID().toString();
        order.cookie = "checkout-session=" + UUID.randomUUID();
        mOrders.put(order.sessionId, order);

        JsonObject answer = salesOrder(order);
        answer.addProperty("userId", order.sessionId);
        answer.addProperty("Set-Cookie", order.cookie);
        return Reply.ok(answer);
    }

    private Reply address(Request r, Order order) {
        JsonObject delivery = obj(r.bodyObject(), "DeliveryAddress");
        JsonObject billing = obj(r.bodyObject(), "BillingAddress");
        if (delivery == null) {
            return error(400, "The delivery address is missing", false);
        }
        JsonArray fieldErrors = new JsonArray();
        checkAddress(order, delivery, false, fieldErrors);
        if (billing != null) {
            checkAddress(order, billing, true, fieldErrors);
        }
        String postalCode = String.valueOf(str(delivery, "PostalCode")).replace(" ", "");
        if (!postalCode.equals(order.postalCode)) {
            fieldErrors.add(fieldError("POSTAL_CODE", "The delivery was priced for another postal code", false));
        }
        if (!fieldErrors.isEmpty()) {
            JsonObject o = errorBody(400, "Please check your details", false);
            o.add("fieldErrors", fieldErrors);
            return new Reply(400, o);
        }
        order.deliveryAddress = delivery;
        order.billingAddress = billing;
        return Reply.ok(salesOrder(order));
    }

    private Reply timeWindows(Request r, Order order) {
        Group group = order.groups.get(r.param("timeGroupId"));
        if (group == null) {
            return error(404, "No such delivery", false);
        }
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject window : windows(order, group)) {
            String day = str(window, "FromDateTime").substring(0, 10);
            days.computeIfAbsent(day, d -> new JsonArray()).add(window);
        }
        JsonObject byDay = new JsonObject();
        days.forEach(byDay::add);
        JsonObject answer = new JsonObject();
        answer.add("DeliveryTimeWindows", byDay);
        return Reply.ok(answer);
    }

    private Reply timeWindow(Request r, Order order) {
        Group group = order.groups.get(r.param("timeGroupId"));
        if (group == null) {
            return error(404, "No such delivery", false);
        }
        for (JsonObject window : windows(order, group)) {
            if (window.get("WindowId").getAsString().equals(r.field("WindowId"))) {
                choose(group, window);
                return Reply.ok(salesOrder(order));
            }
        }
        return error(409, "This time is no longer available, please pick another one", false);
    }

    private Reply discount(Request r, Order order) {
        String type = r.field("DiscountType");
        String value = r.field("Value");
        if ("FAMILY".equals(type)) {
            if (!isFamilyNumber(value)) {
                return error(400, "The family number is not valid", false);
            }
            order.familyNumber = value;
            return Reply.ok(salesOrder(order));
        }
        if ("MANUAL_PROMOTION".equals(type)) {
            JsonObject code = obj(obj(order.settings, "_discountCodes"), String.valueOf(value).toUpperCase(Locale.ROOT));
            if (code == null) {
                return error(400, "The discount code is not valid", false);
            }
            order.promotions.put(str(code, "label"), -code.get("amount").getAsDouble());
            return Reply.ok(salesOrder(order));
        }
        return error(400, "Unknown discount type", false);
    }

    private Reply payment(Request r, Order order) {
        if (order.deliveryAddress == null) {
            return error(409, "Please fill in your details before paying", false);
        }
        order.paymentGroupId = "PG-" + order.orderNumber;
        order.sessionToken = UUID.randomUUID().toString().replace("-", "");
        return Reply.ok(salesOrder(order));
    }

    // ---- the order ----

    private Reply withOrder(Request r, OrderHandler handler) {
        Order order = mOrders.get(r.param("sessionId"));
        if (order == null || !order.cookie.equals(r.header("Cookie"))) {
            return error(401, "Your checkout session has ended, please start again", true);
        }
        return handler.handle(r, order);
    }

    private Group group(Order order, String transportMethod) {
        for (Group group : order.groups.values()) {
            if (group.transportMethod.equals(transportMethod)) {
                return group;
            }
        }
        Group group = new Group("TG-" + (order.groups.size() + 1), transportMethod);
        choose(group, windows(order, group).get(0));
        order.groups.put(group.id, group);
        return group;
    }

    private static void choose(Group group, JsonObject window) {
        group.windowId = str(window, "WindowId");
        group.from = LocalDateTime.parse(str(window, "FromDateTime"), DATE_TIME);
        group.to = LocalDateTime.parse(str(window, "ToDateTime"), DATE_TIME);
        group.price = Double.parseDouble(str(obj(window, "DeliveryPrice"), "GrossAmount"));
    }

    /**
     * The windows a delivery may take, from the market's delivery settings: a parcel comes in one
     * window after its lead days; a truck comes on any of the next days, in the market's windows,
     * each with its own price.
     */
    private List<JsonObject> windows(Order order, Group group) {
        JsonObject delivery = obj(order.settings, "_delivery");
        JsonObject method = obj(delivery, PARCEL.equals(group.transportMethod) ? "parcel" : "truck");
        LocalDate first = LocalDate.now().plusDays(method.get("leadDays").getAsInt());
        int days = method.get("days").getAsInt();
        List<JsonObject> windows = new ArrayList<>();
        for (int d = 0; d < days; d++) {
            LocalDate day = first.plusDays(d);
            for (JsonElement e : arr(method, "windows")) {
                JsonObject w = e.getAsJsonObject();
                LocalDateTime from = day.atTime(w.get("from").getAsInt(), 0);
                LocalDateTime to = day.atTime(w.get("to").getAsInt(), 0);
                JsonObject window = new JsonObject();
                window.addProperty("WindowId", group.id + "-" + from.format(DateTimeFormatter.ofPattern("yyyyMMddHH")));
                window.addProperty("FromDateTime", from.format(DATE_TIME));
                window.addProperty("ToDateTime", to.format(DATE_TIME));
                window.add("DeliveryPrice", price(w.get("price").getAsDouble(), order.currency));
                windows.add(window);
            }
        }
        return windows;
    }

    private JsonObject salesOrder(Order order) {
        double items = 0;
        double family = 0;
        JsonArray itemList = new JsonArray();
        for (JsonObject item : order.items) {
            JsonObject product = mProducts.byNumber(str(item, "ItemNo"), order.countryCode);
            int quantity = item.get("Quantity").getAsInt();
            double regular = mProducts.price(product, order.countryCode) * quantity;
            JsonObject familyPrices = obj(product, "_familyPrices");
            double amount = regular;
            boolean familyPriced = order.familyNumber != null && familyPrices != null && familyPrices.has(order.countryCode);
            if (familyPriced) {
                amount = familyPrices.get(order.countryCode).getAsDouble() * quantity;
                family += amount - regular;
            }
            items += amount;
            JsonObject price = new JsonObject();
            price.addProperty("GrossAmount", amount(amount));
            price.addProperty("CurrencyCode", order.currency);
            if (familyPriced) {
                price.addProperty("RegularGrossAmount", amount(regular));
                price.addProperty("DiscountType", "FAMILY");
            }
            JsonObject line = new JsonObject();
            line.addProperty("ItemNo", str(item, "ItemNo"));
            line.addProperty("ItemType", str(item, "ItemType"));
            line.addProperty("SalesOrderQty", String.valueOf(quantity));
            line.add("SalesOrderItemPrice", price);
            itemList.add(line);
        }

        JsonArray discounts = new JsonArray();
        if (order.familyNumber != null) {
            discounts.add(discount(family, "FAMILY", "Family price"));
        }
        double promotions = 0;
        for (Map.Entry<String, Double> promotion : order.promotions.entrySet()) {
            promotions += promotion.getValue();
            discounts.add(discount(promotion.getValue(), "MANUAL_PROMOTION", promotion.getKey()));
        }

        double deliveryPrice = 0;
        JsonArray groups = new JsonArray();
        for (Group group : order.groups.values()) {
            deliveryPrice += group.price;
            JsonObject window = new JsonObject();
            window.addProperty("WindowId", group.windowId);
            window.addProperty("FromDateTime", group.from.format(DATE_TIME));
            window.addProperty("ToDateTime", group.to.format(DATE_TIME));
            window.add("DeliveryPrice", price(group.price, order.currency));
            JsonArray lines = new JsonArray();
            group.lines.forEach(lines::add);
            JsonObject g = new JsonObject();
            g.addProperty("TransportMethod", group.transportMethod);
            g.addProperty("TimeGroupId", group.id);
            g.add("TimeWindow", window);
            g.add("DeliveryItemList", wrap("DeliveryItem", lines));
            groups.add(g);
        }
        JsonObject arrangement = new JsonObject();
        arrangement.add("DeliveryPrice", price(deliveryPrice, order.currency));
        arrangement.add("DeliveryItemGroupList", wrap("DeliveryItemGroup", groups));
        arrangement.add("UnavailableSalesOrderItems", array(order.deliveryUnavailable));
        JsonObject fulfilment = new JsonObject();
        fulfilment.add("DeliveryArrangement", arrangement);

        // Promotions never take the order below its delivery price.
        double gross = Math.max(deliveryPrice, items + deliveryPrice + promotions);
        double vatRate = obj(order.settings, "_delivery").get("vatPercent").getAsDouble();
        double vat = gross * vatRate / (100 + vatRate);
        JsonObject total = price(gross, order.currency);
        total.addProperty("VatAmount", amount(vat));
        total.addProperty("NetAmount", amount(gross - vat));
        total.add("DiscountList", wrap("Discount", discounts));

        JsonObject salesOrder = new JsonObject();
        salesOrder.addProperty("SalesOrderOmsOrderNumber", order.orderNumber);
        salesOrder.add("SalesOrderPrice", total);
        salesOrder.add("FulfilmentMethod", fulfilment);
        salesOrder.add("SalesOrderItemList", wrap("SalesOrderItem", itemList));
        salesOrder.add("UnavailableSalesOrderItemList", array(order.onlineUnavailable));
        if (order.deliveryAddress != null) {
            salesOrder.add("DeliveryAddress", address(order.deliveryAddress));
            salesOrder.add("BillingAddress", address(order.billingAddress != null ? order.billingAddress : order.deliveryAddress));
        }
        if (order.paymentGroupId != null) {
            JsonObject token = new JsonObject();
            token.addProperty("SessionToken", order.sessionToken);
            JsonObject paymentGroup = new JsonObject();
            paymentGroup.addProperty("PaymentGroupId", order.paymentGroupId);
            paymentGroup.add("PaymentToken", token);
            salesOrder.add("PaymentGroup", paymentGroup);
        }
        JsonObject answer = new JsonObject();
        answer.add("SalesOrder", salesOrder);
        return answer;
    }

    // ---- rules and small helpers ----

    /** Items of the market's truck categories (by category prefix) go by truck, the rest by parcel. */
    private static boolean isTruckItem(JsonObject product, JsonObject delivery) {
        for (JsonElement e : arr(delivery, "truckCategories")) {
            if (String.valueOf(str(product, "_category")).startsWith(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A family number is one that belongs to an account. */
    private boolean isFamilyNumber(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        for (JsonElement e : arr(mBackend.data, "accounts")) {
            if (number.equals(str(e.getAsJsonObject(), "familyNumber"))) {
                return true;
            }
        }
        return false;
    }

    private static void checkAddress(Order order, JsonObject address, boolean billing, JsonArray errors) {
        for (String[] field : FIELDS) {
            String value = str(address, field[1]);
            JsonObject rule = rule(order.settings, field[0]);
            boolean mandatory = rule != null && rule.has("mandatory") && rule.get("mandatory").getAsBoolean();
            boolean empty = value == null || value.trim().isEmpty();
            if (empty ? mandatory : rule != null && !Pattern.matches(regex(order.settings, field[0], ".*"), value)) {
                String hint = rule == null ? null : str(rule, "hint");
                errors.add(fieldError(field[2], hint != null ? hint : "Please check this field", billing));
            }
        }
    }

    private static JsonObject rule(JsonObject settings, String fieldName) {
        for (JsonElement e : arr(settings, "userDetailsFields")) {
            if (fieldName.equalsIgnoreCase(str(e.getAsJsonObject(), "fieldName"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String regex(JsonObject settings, String fieldName, String fallback) {
        JsonObject rule = rule(settings, fieldName);
        String regex = rule == null ? null : str(rule, "validationRegex");
        return regex == null || regex.isEmpty() ? fallback : regex;
    }

    private static JsonObject address(JsonObject typed) {
        JsonObject postal = new JsonObject();
        for (String key : new String[]{"FirstName", "LastName", "AddressLine1", "PostalCode", "City"}) {
            postal.addProperty(key, str(typed, key));
        }
        JsonObject email = new JsonObject();
        email.addProperty("EmailAddress", str(typed, "EmailAddress"));
        JsonObject mobile = new JsonObject();
        mobile.addProperty("Number", str(typed, "MobileNumber"));
        JsonObject address = new JsonObject();
        address.add("PostalAddress", postal);
        address.add("Email", email);
        address.add("Mobile", mobile);
        return address;
    }

    private static JsonObject deliveryLine(String itemNo, String itemType, String sprNo, int quantity) {
        JsonObject line = new JsonObject();
        line.addProperty("ItemNo", itemNo);
        line.addProperty("ItemType", itemType);
        line.addProperty("SPRNo", sprNo);
        line.addProperty("DeliveryItemQty", String.valueOf(quantity));
        return line;
    }

    private static JsonObject unavailable(String itemNo, String itemType, int quantity) {
        JsonObject o = new JsonObject();
        o.addProperty("ItemNo", itemNo);
        o.addProperty("ItemType", itemType);
        o.addProperty("UnavailableItemQty", String.valueOf(quantity));
        return o;
    }

    private static JsonObject discount(double amount, String type, String label) {
        JsonObject o = new JsonObject();
        o.addProperty("DiscountAmount", amount(amount));
        o.addProperty("DiscountType", type);
        o.addProperty("DiscountLabel", label);
        return o;
    }

    private static JsonObject price(double amount, String currency) {
        JsonObject o = new JsonObject();
        o.addProperty("GrossAmount", amount(amount));
        o.addProperty("CurrencyCode", currency);
        return o;
    }

    private static String amount(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonObject fieldError(String field, String message, boolean billing) {
        JsonObject o = new JsonObject();
        o.addProperty("field", field);
        o.addProperty("message", message);
        o.addProperty("billing", billing);
        return o;
    }

    private static JsonObject errorBody(int status, String message, boolean fatal) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        o.addProperty("fatal", fatal);
        return o;
    }

    private static Reply error(int status, String message, boolean fatal) {
        return new Reply(status, errorBody(status, message, fatal));
    }
}
