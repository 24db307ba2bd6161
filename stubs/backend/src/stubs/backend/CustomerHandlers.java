/*
 * Stand-in for the app's backend: customer accounts (sign-up, login that checks the password,
 * guest sessions, captcha, account deletion) and the customer's bags (favourite lists and the
 * online cart), kept in memory between calls.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

/**
 * Answers customer-account and shopping-list routes from in-memory maps that register() binds to
 * Backend paths. Login and the two sign-up routes check the password, fields and captcha, then
 * store a random UUID token as a session and hand it back as a "session=" cookie. sessionUser maps
 * a Cookie header back to a user id, and the bag routes go through bagOwner, which also compares
 * that user with the body's "user" field. bagsOf creates a user's default bag of a type on first
 * access, and item changes pass through apply, which locks the bag's item map. Account, guest and
 * bag ids all come from one counter that starts above 1000.
 */
final class CustomerHandlers {

    /** Reason codes the app reads from a failed login. */
    static final String AUTH_FAILED = "3001";
    static final String PASSWORD_EXPIRED = "5001";
    static final String ACCOUNT_PAUSED = "4010";
    static final int VALIDATION_ERROR = 10010;
    static final int ALREADY_REGISTERED = 10020;

    private final Backend mBackend;
    private final Products mProducts;
    private final ConfigHandlers mConfig;
    private final AtomicInteger mIds = new AtomicInteger(1000);

    /** Accounts by lower-case e-mail. */
    private final Map<String, JsonObject> mAccounts = new ConcurrentHashMap<>();
    /** Session cookie token to user id (accounts and guests). */
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();
    /** Captcha id to its solution. */
    private final Map<String, String> mCaptchas = new ConcurrentHashMap<>();
    /** Bags per user id, in creation order. */
    private final Map<String, List<Bag>> mBags = new ConcurrentHashMap<>();

    /** One bag: a favourite list ("onlineshoppinglist") or the cart ("onlineshoppingcart"). */
    static final class Bag {
        final String id;
        final String type;
        String name;
        /** Item number to {ItemNo, ItemQty, ItemType, SalesOrderQtyType}, in the order added. */
        final Map<String, JsonObject> items = new LinkedHashMap<>();

        Bag(String id, String type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }
    }

    CustomerHandlers(Backend backend, ConfigHandlers config, Products products) {
        mBackend = backend;
        mConfig = config;
        mProducts = products;
        for (JsonElement e : arr(backend.data, "accounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            account.addProperty("userId", "U" + mIds.incrementAndGet());
            mAccounts.put(str(account, "email").toLowerCase(Locale.ROOT), account);
        }
    }

    void register() {
        mBackend.on("POST", "customer/v1/{cc}/{lc}/login", this::login);
        mBackend.on("GET", "customer/v1/{cc}/{lc}/guestLogin", this::guestLogin);
        mBackend.on("GET", "customer/v1/{cc}/{lc}/captcha", this::captcha);
        mBackend.on("GET", "customer/v1/{cc}/{lc}/captcha/{captchaId}", this::captchaImage);
        // What a person reads off the captcha picture.
        mBackend.on("GET", "customer/v1/{cc}/{lc}/captcha/{captchaId}/solution", this::captchaSolution);
        mBackend.on("POST", "customer/v1/{cc}/{lc}/profile", this::signUp);
        mBackend.on("POST", "v2/customer/{cc}/{lc}/profile", this::superSignUp);
        mBackend.on("DELETE", "customer/v2/{cc}/{lc}/profile", this::deleteAccount);
        mBackend.on("GET", "configuration/v1/{cc}/{lc}/marketsettings/signup", this::signUpSettings);

        mBackend.on("POST", "customer/v1/{cc}/{lc}/shoppinglist/bags", this::bags);
        mBackend.on("POST", "customer/v1/{cc}/{lc}/shoppinglist/create", this::createBag);
        mBackend.on("POST", "customer/v1/{cc}/{lc}/shoppinglist/sync", r -> changeItems(r, Change.SYNC));
        mBackend.on("PUT", "customer/v1/{cc}/{lc}/shoppinglist/items", r -> changeItems(r, Change.ADD));
        mBackend.on("POST", "customer/v1/{cc}/{lc}/shoppinglist/items", r -> changeItems(r, Change.SET));
        mBackend.on("DELETE", "customer/v1/{cc}/{lc}/shoppinglist/items", r -> changeItems(r, Change.REMOVE));
        mBackend.on("DELETE", "customer/v1/{cc}/{lc}/shoppinglist/item", r -> changeItems(r, Change.REMOVE));
        mBackend.on("DELETE", "customer/v1/{cc}/{lc}/shoppinglist/delete", this::deleteBag);
        mBackend.on("POST", "customer/v1/{cc}/{lc}/shoppingbag", this::bagItems);
        mBackend.on("POST", "customer/v1/{cc}/{lc}/shoppinglist/products", this::guestListProducts);
    }

    // ---- sessions ----

    private String newSession(String userId) {
        String token = UUID.randomUUID().toString();
        mSessions.put(token, userId);
        return token;
    }

    private static String cookie(String token) {
        return "session=" + token;
    }

    /** The user id of the request's Cookie ("session=<token>", or the bare token), or null. */
    String sessionUser(Request r) {
        String header = r.header("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String value = part.trim();
            value = value.startsWith("session=") ? value.substring("session=".length()) : value;
            value = value.startsWith("checkout=") ? value.substring("checkout=".length()) : value;
            String user = mSessions.get(value);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    private JsonObject accountById(String userId) {
        for (JsonObject a : mAccounts.values()) {
            if (userId.equals(str(a, "userId"))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject sessionContext(JsonObject account) {
        JsonObject context = new JsonObject();
        context.addProperty("UserId", str(account, "userId"));
        context.addProperty("UserName", str(account, "firstName"));
        context.addProperty("EmailAddress", str(account, "email"));
        return context;
    }

    private static JsonObject headers(String token) {
        JsonObject headers = new JsonObject();
        headers.addProperty("Set-Cookie", cookie(token));
        return headers;
    }

    /** The customer's names and contact methods. */
    private static JsonObject customer(JsonObject account) {
        JsonArray methods = new JsonArray();
        for (String[] m : new String[][]{{"EMAIL", "email"}, {"MOBILE", "mobile"}}) {
            if (str(account, m[1]) != null) {
                JsonObject method = new JsonObject();
                method.addProperty("ContactMethodType", m[0]);
                method.addProperty("MethodData", str(account, m[1]));
                methods.add(method);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("FirstName", str(account, "firstName"));
        list.addProperty("LastName", str(account, "lastName"));
        list.add("ContactMethod", methods);
        JsonObject detail = new JsonObject();
        detail.add("ContactMethodList", list);
        JsonObject customer = new JsonObject();
        customer.add("CustomerDetail", detail);
        return customer;
    }

    // ---- accounts ----

    /** Checks the e-mail and password; a wrong or missing one answers AuthStatus FAILURE with a reason code. */
    private Reply login(Request r) {
        String username = r.field("username");
        String password = r.field("password");
        JsonObject account = username == null ? null : mAccounts.get(username.trim().toLowerCase(Locale.ROOT));
        JsonObject answer = new JsonObject();
        String reason = null;
        if (account == null || password == null || !password.equals(str(account, "password"))) {
            reason = AUTH_FAILED;
        } else if ("PAUSED".equals(str(account, "state"))) {
            reason = ACCOUNT_PAUSED;
        } else if ("PASSWORD_EXPIRED".equals(str(account, "state"))) {
            reason = PASSWORD_EXPIRED;
        }
        JsonObject result = new JsonObject();
        result.addProperty("AuthStatus", reason == null ? "SUCCESS" : "FAILURE");
        answer.add("AuthenticationResult", result);
        if (reason != null) {
            JsonObject why = new JsonObject();
            why.addProperty("ReasonCode", reason);
            result.add("AuthReason", why);
            return Reply.ok(answer);
        }
        String token = newSession(str(account, "userId"));
        JsonObject profile = new JsonObject();
        profile.add("SessionContext", sessionContext(account));
        profile.add("Customer", customer(account));
        answer.add("Profile", profile);
        answer.add("ResponseHeaders", headers(token));
        String family = str(account, "familyNumber");
        if (family != null) {
            JsonArray cards = new JsonArray();
            cards.add(family);
            JsonObject familyCard = new JsonObject();
            familyCard.add("CardIdList", cards);
            answer.add("FamilyCard", familyCard);
            answer.addProperty("EncFamilyCardID", Integer.toHexString(family.hashCode()));
        }
        return Reply.ok(answer);
    }

    private Reply guestLogin(Request r) {
        if (mConfig.language(mConfig.country(r.param("cc")), r.param("lc")) == null) {
            return Reply.error(404, "Unknown market");
        }
        String guestId = "G" + mIds.incrementAndGet();
        String token = newSession(guestId);
        JsonObject context = new JsonObject();
        context.addProperty("UserId", guestId);
        context.addProperty("UserName", "guest");
        JsonObject answer = new JsonObject();
        answer.add("SessionContext", context);
        answer.addProperty("Set-Cookie", cookie(token));
        answer.addProperty("setCookieForCheckout", "checkout=" + token);
        return Reply.ok(answer);
    }

    private Reply captcha(Request r) {
        String id = UUID.randomUUID().toString().substring(0, 8);
        String solution = String.valueOf(ThreadLocalRandom.current().nextInt(10000, 100000));
        mCaptchas.put(id, solution);
        JsonObject answer = new JsonObject();
        answer.addProperty("captchaId", id);
        answer.addProperty("captchaURL", "{base}customer/v1/" + r.param("cc") + "/" + r.param("lc") + "/captcha/" + id);
        return Reply.ok(answer);
    }

    /** The captcha picture: its digits, drawn where the machine has a font (else a plain picture). */
    private Reply captchaImage(Request r) {
        String solution = mCaptchas.get(r.param("captchaId"));
        if (solution == null) {
            return Reply.error(404, "Unknown captcha");
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 200, 60);
        g.setColor(java.awt.Color.DARK_GRAY);
        try {
            g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 36));
            g.drawString(solution, 30, 44);
        } catch (Throwable noFont) {
            g.drawLine(0, 30, 200, 30);
        }
        g.dispose();
        return Reply.png(image);
    }

    private Reply captchaSolution(Request r) {
        String solution = mCaptchas.get(r.param("captchaId"));
        if (solution == null) {
            return Reply.error(404, "Unknown captcha");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("text", solution);
        return Reply.ok(answer);
    }

    /** A captcha answer is right once; a wrong one spends the captcha too. */
    private boolean solves(String captchaId, String solution) {
        String expected = captchaId == null ? null : mCaptchas.remove(captchaId);
        return expected != null && expected.equals(solution);
    }

    /** The first value whose key, lower-cased, contains one of the names (the field names of a sign-up body vary). */
    private static String pick(JsonObject o, String... names) {
        if (o == null) {
            return null;
        }
        for (String name : names) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).contains(name) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        return null;
    }

    private JsonObject createAccount(String email, String password, String firstName, String lastName, String mobile) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email.trim());
        account.addProperty("password", password);
        account.addProperty("firstName", firstName);
        account.addProperty("lastName", lastName);
        account.addProperty("mobile", mobile);
        account.addProperty("userId", "U" + mIds.incrementAndGet());
        mAccounts.put(email.trim().toLowerCase(Locale.ROOT), account);
        return account;
    }

    /** Sign-up v1: {"userDetails": {...}, "captchaDetails": {"captchaId", "captchaSolution"}}, checked against the market's signUpFields. */
    private Reply signUp(Request r) {
        JsonObject language = mConfig.language(mConfig.country(r.param("cc")), r.param("lc"));
        if (language == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonObject details = obj(r.bodyObject(), "userDetails");
        String email = pick(details, "email", "mail");
        String password = pick(details, "password");
        String first = pick(details, "first");
        String last = pick(details, "last");
        Map<String, String> values = new LinkedHashMap<>();
        values.put("firstName", first);
        values.put("lastName", last);
        values.put("email", email);
        values.put("password", password);
        values.put("mobile", pick(details, "mobile", "phone"));
        JsonArray errors = new JsonArray();
        for (JsonElement e : arr(language, "signUpFields")) {
            JsonObject field = e.getAsJsonObject();
            String value = values.get(str(field, "fieldName"));
            boolean empty = value == null || value.isBlank();
            if ((empty && field.get("isMandatory").getAsBoolean()) || (!empty && !value.matches(str(field, "fieldRegex")))) {
                errors.add(error(VALIDATION_ERROR, str(field, "fieldName"), str(field, "fieldInfo")));
            }
        }
        if (email == null || password == null) {
            errors.add(error(VALIDATION_ERROR, "email", "E-mail and password are required"));
        }
        JsonObject captcha = obj(r.bodyObject(), "captchaDetails");
        if (captcha != null && !solves(pick(captcha, "id"), pick(captcha, "solution"))) {
            errors.add(error(VALIDATION_ERROR, "captcha", "Wrong captcha"));
        }
        if (errors.isEmpty() && mAccounts.containsKey(email.trim().toLowerCase(Locale.ROOT))) {
            errors.add(error(ALREADY_REGISTERED, "email", "An account with this e-mail exists"));
        }
        JsonObject answer = new JsonObject();
        if (!errors.isEmpty()) {
            answer.add("errors", errors);
            return new Reply(400, answer);
        }
        JsonObject account = createAccount(email, password, first, last, values.get("mobile"));
        answer.add("errors", new JsonArray());
        answer.add("ResponseHeaders", headers(newSession(str(account, "userId"))));
        answer.add("SessionContext", sessionContext(account));
        return Reply.ok(answer);
    }

    private static JsonObject error(int code, String key, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("key", key);
        e.addProperty("errorMessage", message);
        return e;
    }

    /** The market's super sign-up fields (data.json "signupFields"), without their checks. */
    private Reply signUpSettings(Request r) {
        JsonObject country = mConfig.country(r.param("cc"));
        if (mConfig.language(country, r.param("lc")) == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonObject answer = new JsonObject();
        answer.add("signupfields", Backend.served(arr(mBackend.data, "signupFields")));
        return Reply.ok(answer);
    }

    /** Super sign-up: a flat JSON of field key to value, checked field by field; 400 with the list of errors. */
    private Reply superSignUp(Request r) {
        if (mConfig.language(mConfig.country(r.param("cc")), r.param("lc")) == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonObject body = r.bodyObject();
        JsonArray errors = new JsonArray();
        for (JsonElement e : arr(mBackend.data, "signupFields")) {
            JsonObject field = e.getAsJsonObject();
            String key = str(field, "key");
            int uiType = field.get("UIType").getAsInt();
            JsonElement v = body.get(key);
            String value = v == null || v.isJsonNull() ? null : v.getAsString();
            boolean empty = value == null || value.isBlank() || (uiType == 2 && !Boolean.parseBoolean(value));
            if (uiType == 6) {
                if (field.get("mandatory").getAsBoolean() && !solves(str(body, "captchaId"), str(body, "captchaSolution"))) {
                    errors.add(error(VALIDATION_ERROR, key, str(field, "errorText")));
                }
            } else if ((empty && field.get("mandatory").getAsBoolean())
                    || (!empty && str(field, "_regex") != null && !value.matches(str(field, "_regex")))) {
                errors.add(error(VALIDATION_ERROR, key, str(field, "errorText")));
            }
        }
        String email = str(body, "email");
        if (errors.isEmpty() && mAccounts.containsKey(email.trim().toLowerCase(Locale.ROOT))) {
            errors.add(error(ALREADY_REGISTERED, "email", "An account with this e-mail exists"));
        }
        if (!errors.isEmpty()) {
            return new Reply(400, errors);
        }
        createAccount(email, str(body, "password"), str(body, "firstName"), str(body, "lastName"), str(body, "mobile"));
        return Reply.empty(201);
    }

    /** Deletes the signed-in account after checking its password again; its sessions and bags go with it. */
    private Reply deleteAccount(Request r) {
        String userId = sessionUser(r);
        JsonObject account = userId == null ? null : accountById(userId);
        JsonObject answer = new JsonObject();
        JsonArray errors = new JsonArray();
        answer.add("errors", errors);
        if (account == null) {
            errors.add(error(401, "session", "Not signed in"));
            answer.addProperty("statusCode", 401);
            return new Reply(401, answer);
        }
        if (!str(account, "email").equalsIgnoreCase(String.valueOf(r.field("username"))) || !str(account, "password").equals(r.field("password"))) {
            errors.add(error(Integer.parseInt(AUTH_FAILED), "password", "Wrong e-mail or password"));
            answer.addProperty("statusCode", 403);
            return new Reply(403, answer);
        }
        mAccounts.remove(str(account, "email").toLowerCase(Locale.ROOT));
        mSessions.values().removeIf(userId::equals);
        mBags.remove(userId);
        answer.addProperty("statusCode", 200);
        return Reply.ok(answer);
    }

    // ---- bags ----

    private enum Change { SYNC, ADD, SET, REMOVE }

    /** The signed-in user the body names ("user"), or null when the cookie's session is not that user's. */
    private String bagOwner(Request r) {
        String userId = sessionUser(r);
        if (userId == null) {
            return null;
        }
        String named = r.field("user");
        JsonObject account = accountById(userId);
        boolean same = named == null || named.equals(userId)
                || (account != null && named.equalsIgnoreCase(str(account, "email")));
        return same ? userId : null;
    }

    private static String bagType(Request r) {
        String type = r.field("bagType");
        return type == null || type.isEmpty() ? "onlineshoppinglist" : type;
    }

    /** The user's bags of a type; the first call makes the default one (named "X", the app shows it as its favourite list). */
    private List<Bag> bagsOf(String userId, String type) {
        List<Bag> all = mBags.computeIfAbsent(userId, k -> new ArrayList<>());
        synchronized (all) {
            if (all.stream().noneMatch(b -> b.type.equals(type))) {
                all.add(new Bag(String.valueOf(mIds.incrementAndGet()), type, "onlineshoppingcart".equals(type) ? "Cart" : "X"));
            }
            List<Bag> ofType = new ArrayList<>();
            all.forEach(b -> {
                if (b.type.equals(type)) {
                    ofType.add(b);
                }
            });
            return ofType;
        }
    }

    private Bag bag(String userId, String type, String bagId) {
        List<Bag> bags = bagsOf(userId, type);
        if (bagId == null || bagId.isEmpty() || "-1".equals(bagId)) {
            return bags.get(0);
        }
        for (Bag b : mBags.get(userId)) {
            if (b.id.equals(bagId)) {
                return b;
            }
        }
        return null;
    }

    /** ShoppingBags JSON for bags, each with its items (and their products in the market). */
    private JsonObject shoppingBags(List<Bag> bags, String userId, Request r) {
        return shoppingBags(bags, userId, r, null);
    }

    /** The same, with the merge message the app shows after a sync joined the device's items to a list that had its own. */
    private JsonObject shoppingBags(List<Bag> bags, String userId, Request r, String mergeValue) {
        JsonArray refs = new JsonArray();
        for (Bag b : bags) {
            JsonArray items = new JsonArray();
            synchronized (b.items) {
                for (JsonObject item : b.items.values()) {
                    JsonObject copy = item.deepCopy();
                    JsonObject product = mProducts.byNumber(str(item, "ItemNo"), mProducts.countryCode(r));
                    if (product != null) {
                        copy.add("RetailItemComm", mProducts.render(product, r));
                    }
                    items.add(copy);
                }
            }
            JsonObject itemList = new JsonObject();
            itemList.add("ShoppingBagItem", items);
            JsonObject section = new JsonObject();
            section.add("ShoppingBagItemList", itemList);
            JsonArray sections = new JsonArray();
            sections.add(section);
            JsonObject sectionList = new JsonObject();
            sectionList.add("ShoppingBagSection", sections);
            JsonObject shoppingBag = new JsonObject();
            shoppingBag.addProperty("BagId", b.id);
            shoppingBag.addProperty("BagName", b.name);
            shoppingBag.add("ShoppingBagSectionList", sectionList);
            JsonObject detail = new JsonObject();
            detail.add("ShoppingBag", shoppingBag);
            JsonObject ref = new JsonObject();
            ref.add("BagDetail", detail);
            ref.addProperty("BagId", b.id);
            ref.addProperty("CustomerId", userId);
            ref.addProperty("BagName", b.name);
            ref.addProperty("NoOfItems", String.valueOf(items.size()));
            refs.add(ref);
        }
        JsonObject refList = new JsonObject();
        refList.add("ShoppingBagRef", refs);
        JsonObject answer = new JsonObject();
        answer.add("ShoppingBagRefList", refList);
        answer.addProperty("Mergevalue", mergeValue);
        return answer;
    }

    private Reply bags(Request r) {
        String userId = bagOwner(r);
        if (userId == null) {
            return Reply.error(401, "Not signed in");
        }
        return Reply.ok(shoppingBags(bagsOf(userId, bagType(r)), userId, r));
    }

    /** A new named list; an empty name or one the user already has is refused. */
    private Reply createBag(Request r) {
        String userId = bagOwner(r);
        if (userId == null) {
            return Reply.error(401, "Not signed in");
        }
        String name = r.field("bagName");
        if (name == null || name.isBlank()) {
            return Reply.error(400, "A list needs a name");
        }
        String type = bagType(r);
        List<Bag> existing = bagsOf(userId, type);
        if (existing.stream().anyMatch(b -> b.name.equalsIgnoreCase(name.trim()))) {
            return Reply.error(409, "A list with this name exists");
        }
        Bag bag = new Bag(String.valueOf(mIds.incrementAndGet()), type, name.trim());
        apply(bag, requestItems(r), Change.ADD);
        List<Bag> all = mBags.get(userId);
        synchronized (all) {
            all.add(bag);
        }
        return Reply.ok(shoppingBags(List.of(bag), userId, r));
    }

    private static List<JsonObject> requestItems(Request r) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject list = obj(obj(r.bodyObject(), "shoppingList"), "ShoppingBagItemList");
        for (JsonElement e : arr(list, "ShoppingBagItem")) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private static int quantity(JsonObject item) {
        try {
            return (int) Double.parseDouble(String.valueOf(str(item, "ItemQty")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * ADD adds to the quantity, SET and SYNC set it (0 removes), REMOVE takes the items out;
     * items unknown in the catalogue are refused.
     */
    private Reply changeItems(Request r, Change change) {
        String userId = bagOwner(r);
        if (userId == null) {
            return Reply.error(401, "Not signed in");
        }
        Bag bag = bag(userId, bagType(r), r.field("bagId"));
        if (bag == null) {
            return Reply.error(404, "No such list");
        }
        String newName = r.field("bagName");
        if (change == Change.SET && newName != null && !newName.isBlank() && !newName.trim().equals(bag.name)) {
            boolean taken = bagsOf(userId, bag.type).stream().anyMatch(b -> b != bag && b.name.equalsIgnoreCase(newName.trim()));
            if (taken) {
                return Reply.error(409, "A list with this name exists");
            }
            bag.name = newName.trim();
        }
        List<JsonObject> items = requestItems(r);
        String market = mProducts.countryCode(r);
        for (JsonObject item : items) {
            if (change != Change.REMOVE && mProducts.byNumber(str(item, "ItemNo"), market) == null) {
                return Reply.error(400, "Unknown item " + str(item, "ItemNo"));
            }
        }
        boolean merged = change == Change.SYNC && !bag.items.isEmpty()
                && items.stream().anyMatch(i -> !bag.items.containsKey(str(i, "ItemNo")));
        apply(bag, items, change);
        List<Bag> answer = new ArrayList<>(List.of(bag));
        if (change == Change.SYNC) {
            // A sync answers with the user's other lists too, after the synced one: the sign-in offers them all in the bag picker.
            bagsOf(userId, bag.type).stream().filter(b -> b != bag).forEach(answer::add);
        }
        return Reply.ok(shoppingBags(answer, userId, r, merged ? "The items on this device were added to your list" : null));
    }

    private static void apply(Bag bag, List<JsonObject> items, Change change) {
        synchronized (bag.items) {
            for (JsonObject item : items) {
                String no = str(item, "ItemNo");
                JsonObject held = bag.items.get(no);
                int qty = change == Change.ADD && held != null ? quantity(held) + quantity(item) : quantity(item);
                if (change == Change.REMOVE || qty <= 0) {
                    bag.items.remove(no);
                    continue;
                }
                JsonObject stored = new JsonObject();
                stored.addProperty("ItemNo", no);
                stored.addProperty("ItemQty", String.valueOf(qty));
                stored.addProperty("ItemType", str(item, "ItemType") == null ? "ART" : str(item, "ItemType"));
                stored.addProperty("SalesOrderQtyType", str(item, "SalesOrderQtyType"));
                bag.items.put(no, stored);
            }
        }
    }

    private Reply deleteBag(Request r) {
        String userId = bagOwner(r);
        if (userId == null) {
            return Reply.error(401, "Not signed in");
        }
        String bagId = r.field("bagId");
        List<Bag> all = mBags.getOrDefault(userId, new ArrayList<>());
        synchronized (all) {
            if (!all.removeIf(b -> b.id.equals(bagId))) {
                return Reply.error(404, "No such list");
            }
        }
        return Reply.ok(shoppingBags(bagsOf(userId, bagType(r)), userId, r));
    }

    private Reply bagItems(Request r) {
        String userId = bagOwner(r);
        if (userId == null) {
            return Reply.error(401, "Not signed in");
        }
        Bag bag = bag(userId, bagType(r), r.field("bagId"));
        return bag == null ? Reply.error(404, "No such list") : Reply.ok(shoppingBags(List.of(bag), userId, r));
    }

    /** A guest's list, kept on the device: its items as products of the market (ProductListing); 204 when empty. */
    private Reply guestListProducts(Request r) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonArray products = new JsonArray();
        for (JsonObject item : requestItems(r)) {
            JsonObject p = mProducts.byNumber(str(item, "ItemNo"), market);
            if (p != null) {
                products.add(mProducts.render(p, r));
            }
        }
        if (products.isEmpty()) {
            return Reply.empty(204);
        }
        JsonObject answer = new JsonObject();
        answer.add("RetailItemComm", products);
        answer.addProperty("ProductCount", products.size());
        return Reply.ok(answer);
    }
}
