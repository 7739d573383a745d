/*
 * Replacement for the store's API used here because the real one can't be had: the survey
 * programme (details, joining), the survey list, a survey's questions, and checked submission
 * of the answers.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static storeserver.Store.s;
import static storeserver.StoreServer.Req;
import static storeserver.StoreServer.Res;
import static storeserver.StoreServer.ok;
import static storeserver.StoreServer.refuse;

final class SurveyApi {

    private static final String[] JOIN_KEYS = {"whatsappLink", "PhoneCall", "textMessage", "Email"};

    private final Store store;

    SurveyApi(Store store) {
        this.store = store;
    }

    void register(StoreServer server) {
        server.on("GET", "/api/survey/respondant/details", true, this::details);
        server.on("POST", "/api/survey/respondant/joinSurvey", true, this::join);
        server.on("POST", "/api/survey/respondant/listSurvey", true, this::list);
        server.on("POST", "/api/survey/respondant/question/list", true, this::questions);
        server.on("POST", "/api/survey/respondant/surveyQuestion/submit", true, this::submit);
    }

    private Res details(Req r) {
        JsonObject programme = store.seed.getAsJsonObject("surveyProgramme");
        JsonObject data = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("info", s(programme, "info"));
        info.addProperty("joined", r.user.joinedSurveyGroup);
        data.add("SurveyDetails", info);
        data.addProperty("faq", s(programme, "faq"));
        data.add("question", programme.get("question").deepCopy());
        return ok(data);
    }

    private Res join(Req r) {
        if (r.user.guest) return refuse("Sign in to join");
        JsonObject choice = new JsonObject();
        for (String k : JOIN_KEYS) if (r.json.has(k)) choice.add(k, r.json.get(k));
        if (choice.size() == 0) return refuse("Choose how we should reach you");
        r.user.joinedSurveyGroup = true;
        r.user.surveyJoin = choice;
        return ok();
    }

    private boolean answered(Store.User u, String surveyId) {
        for (JsonObject a : store.surveyAnswers) {
            if (u.id.equals(s(a, "userId")) && surveyId.equals(s(a, "surveyId"))) return true;
        }
        return false;
    }

    private JsonObject form(JsonObject survey, boolean withQuestions) {
        JsonObject f = survey.deepCopy();
        f.remove("pinCodes");
        JsonArray questions = survey.getAsJsonArray("questions");
        f.addProperty("totalQuestion", questions.size());
        f.addProperty("currentPosition", 0);
        if (!withQuestions) f.remove("questions");
        return f;
    }

    private Res list(Req r) {
        JsonObject pin = store.pin(r.has("pincode") ? r.str("pincode") : r.user.pinCodeId);
        JsonArray out = new JsonArray();
        for (JsonObject survey : store.surveys.values()) {
            JsonArray pins = Store.arr(survey, "pinCodes");
            if (pins.size() > 0 && (pin == null || !Store.contains(pins, s(pin, "id")))) continue;
            if (answered(r.user, s(survey, "id"))) continue;
            out.add(form(survey, false));
        }
        return ok(out);
    }

    private Res questions(Req r) {
        JsonObject survey = store.surveys.get(r.str("surveyId"));
        if (survey == null) return refuse("No such survey");
        if (answered(r.user, s(survey, "id"))) return refuse("You have already answered this survey");
        return ok(form(survey, true));
    }

    private Res submit(Req r) {
        JsonObject survey = store.surveys.get(r.str("surveyId"));
        if (survey == null) return refuse("No such survey");
        if (answered(r.user, s(survey, "id"))) return refuse("You have already answered this survey");
        JsonElement list = r.json.get("questionList");
        JsonObject answers = list != null && list.isJsonObject() ? list.getAsJsonObject() : new JsonObject();
        for (JsonElement e : survey.getAsJsonArray("questions")) {
            JsonObject field = e.getAsJsonObject();
            String id = s(field, "id");
            JsonObject answer = answers.has(id) && answers.get(id).isJsonObject() ? answers.getAsJsonObject(id) : null;
            boolean required = field.has("isRequired") && field.get("isRequired").getAsBoolean();
            if (answer == null || !answer.has("answer")) {
                if (required && !"statement".equals(s(field, "questionType"))) return refuse("Please answer: " + s(field, "questionName"));
                continue;
            }
            String problem = check(field, answer.get("answer"));
            if (problem != null) return refuse(s(field, "questionName") + ": " + problem);
        }
        for (String id : answers.keySet()) {
            boolean known = false;
            for (JsonElement e : survey.getAsJsonArray("questions")) known |= id.equals(s(e.getAsJsonObject(), "id"));
            if (!known) return refuse("Unknown question " + id);
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("userId", r.user.id);
        saved.addProperty("surveyId", s(survey, "id"));
        saved.addProperty("name", r.str("name"));
        saved.addProperty("age", r.str("age"));
        saved.add("questionList", answers.deepCopy());
        saved.addProperty("submittedAt", System.currentTimeMillis());
        store.surveyAnswers.add(saved);
        return ok();
    }

    /** What is wrong with an answer for this field, or null when it fits the field's type. */
    private String check(JsonObject field, JsonElement answer) {
        String type = String.valueOf(s(field, "questionType"));
        switch (type) {
            case "ShortText":
            case "LongText":
                return answer.isJsonPrimitive() && !answer.getAsString().trim().isEmpty() ? null : "text expected";
            case "Number":
                try {
                    Double.parseDouble(answer.getAsString().trim());
                    return null;
                } catch (RuntimeException ex) {
                    return "a number expected";
                }
            case "Rating":
            case "Range": {
                double v;
                try {
                    v = answer.getAsDouble();
                } catch (RuntimeException ex) {
                    return "a value on the scale expected";
                }
                int scale = field.has("scale") ? field.get("scale").getAsInt() : 10;
                return v >= 0 && v <= scale ? null : "out of the scale 0-" + scale;
            }
            case "Single_Choice":
            case "Multi_Choice":
            case "picture_choice":
            case "Dropdown": {
                if (!answer.isJsonArray()) return "a list of choice ids expected";
                Set<String> ids = ids(Store.arr(field, "questionChoice"));
                for (JsonElement c : answer.getAsJsonArray()) if (!ids.contains(c.getAsString())) return "unknown choice " + c.getAsString();
                boolean multiple = "Multi_Choice".equals(type) || field.has("allow_multiple_selection") && field.get("allow_multiple_selection").getAsBoolean();
                return !multiple && answer.getAsJsonArray().size() > 1 ? "only one choice allowed" : null;
            }
            case "Matrix_Choice": {
                if (!answer.isJsonObject()) return "rows of column ids expected";
                Set<String> rows = ids(Store.arr(field, "rows"));
                Set<String> cols = ids(Store.arr(field, "columns"));
                for (String row : answer.getAsJsonObject().keySet()) {
                    if (!rows.contains(row)) return "unknown row " + row;
                    for (JsonElement c : answer.getAsJsonObject().getAsJsonArray(row)) {
                        if (!cols.contains(c.getAsString())) return "unknown column " + c.getAsString();
                    }
                }
                return null;
            }
            case "Media":
                return store.uploads.containsKey(answer.getAsString()) ? null : "no such upload " + answer.getAsString();
            default:
                return null;
        }
    }

    private static Set<String> ids(JsonArray items) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : items) out.add(s(e.getAsJsonObject(), "id"));
        return out;
    }
}
