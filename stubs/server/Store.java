// Stand-in for the app's REST server: its data, kept in memory, seeded from stubs/server/seed.json.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Artists, artworks, comments (replies among them, under their "parentActivityId"), collections, favourites, follows, reports and uploaded files, each
 * record as the JSON the app sent plus the fields the server assigns. Lists of other kinds (home
 * cards, categories, challenges, notices, ...) come only from the seed.
 */
final class Store {
    final Map<String, JSONObject> artists = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, JSONObject> artworks = new LinkedHashMap<>();
    final Map<String, JSONObject> comments = new LinkedHashMap<>();
    final Map<String, JSONObject> stories = new LinkedHashMap<>();
    final Map<String, JSONArray> seeded = new LinkedHashMap<>();
    final Set<String> favorites = new HashSet<>();
    final Set<String> follows = new HashSet<>();
    /** "blocker>blocked" pairs. */
    final Set<String> blocks = new HashSet<>();
    /** "user>clientId" pairs: apps whose access the user took back. */
    final Set<String> revokedApps = new HashSet<>();
    /** The e-mailed verification codes by "artistId:template", and the mails sent (to, text). */
    final Map<String, String> codes = new HashMap<>();
    final List<JSONObject> mails = new ArrayList<>();
    final List<JSONObject> reports = new ArrayList<>();
    /** Reposts: the reposted "artworkId", the reposting "userId", its "storyId", "activityId" and "regDate". */
    final List<JSONObject> reposts = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The address files are served under; a record's "fileName" becomes fileBase + fileName. */
    String fileBase = "";
    /** Ids are 15 digits, as the app's response cache expects of them. */
    private long nextId = 100000000001000L;

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /**
     * The seed holds "artists" (each may carry the "token" its sign-in sends and its avatar's "file"), "artworks" (each
     * names its image "file", relative to the seed's folder), "comments", "stories" and any other
     * named list, served as it stands.
     */
    void seed(JSONObject seed, File dir) throws JSONException, IOException {
        for (String kind : iterable(seed.keys())) {
            JSONArray items = seed.getJSONArray(kind);
            seeded.put(kind, items);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                switch (kind) {
                    case "artists":
                        // A seeded avatar: its image "file", served as the artist's userImageUrl.
                        if (item.has("file")) {
                            String file = (String) item.remove("file");
                            String name = "seed-" + new File(file).getName();
                            files.put(name, Files.readAllBytes(new File(dir, file).toPath()));
                            item.put("userImageUrl", fileBase + name);
                        }
                        artists.put(item.getString("userId"), item);
                        if (item.has("token")) {
                            tokens.put(item.getString("token"), item.getString("userId"));
                        }
                        break;
                    case "artworks":
                        if (item.has("file")) {
                            String file = (String) item.remove("file");
                            String name = "seed-" + new File(file).getName();
                            files.put(name, Files.readAllBytes(new File(dir, file).toPath()));
                            item.put("fileName", name);
                        }
                        artworks.put(item.getString("artworkId"), item);
                        break;
                    case "livedrawingPages":
                        // The page's strokes: the pen document the app downloads from its fileUrl + ".spp".
                        if (item.has("spp")) {
                            files.put(item.getString("fileName") + ".spp", Files.readAllBytes(new File(dir, (String) item.remove("spp")).toPath()));
                        }
                        break;
                    case "agreements":
                        // The agreement's page, served at its fileUrl.
                        files.put(item.getString("fileName"), Files.readAllBytes(new File(dir, (String) item.remove("file")).toPath()));
                        break;
                    case "comments":
                        comments.put(item.getString("commentId"), item);
                        break;
                    case "stories":
                        stories.put(item.getString("storyId"), item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    JSONArray seededList(String kind) {
        JSONArray list = seeded.get(kind);
        return list == null ? new JSONArray() : list;
    }

    // Artists

    JSONObject artistView(String userId, String viewerId) throws JSONException {
        JSONObject artist = artists.get(userId);
        if (artist == null) {
            return null;
        }
        JSONObject view = copy(artist);
        view.remove("token");
        if (!view.has("fanbookUndisclosedType")) {
            // Who may write in the artist's fanbook: 0 (everyone) until the artist sets it.
            view.put("fanbookUndisclosedType", "0");
        }
        view.put("isFollowing", follows.contains(viewerId + ">" + userId));
        view.put("isFollowingBack", follows.contains(userId + ">" + viewerId));
        view.put("followerCount", count(follows, ">" + userId, false));
        view.put("followingCount", count(follows, userId + ">", true));
        view.put("postCount", artworksWhere(a -> userId.equals(a.optString("userId"))).size());
        view.put("favoriteCount", count(favorites, "artwork:" + userId + ":", true));
        view.put("storyCount", storiesOf(userId).size());
        int favorited = 0;
        for (JSONObject a : artworksWhere(a -> userId.equals(a.optString("userId")))) {
            favorited += count(favorites, ":" + a.getString("artworkId"), false);
        }
        view.put("favoritedCount", favorited);
        // How often others reposted this artist's artworks (the profile's Reposted count).
        int reposted = 0;
        for (JSONObject repost : reposts) {
            reposted += artworks.containsKey(repost.optString("artworkId")) && userId.equals(artworks.get(repost.optString("artworkId")).optString("userId")) ? 1 : 0;
        }
        view.put("repostedCount", reposted);
        return view;
    }

    JSONObject creator(String userId) throws JSONException {
        JSONObject artist = artists.get(userId);
        JSONObject creator = new JSONObject();
        creator.put("userId", userId);
        creator.put("userName", artist == null ? "" : artist.optString("userName"));
        creator.put("userImageUrl", artist == null || artist.isNull("userImageUrl") ? JSONObject.NULL : artist.get("userImageUrl"));
        return creator;
    }

    List<JSONObject> storiesOf(String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject story : stories.values()) {
            if (userId.equals(story.optString("userId"))) {
                list.add(story);
            }
        }
        return list;
    }

    JSONObject storyView(JSONObject story) throws JSONException {
        JSONObject view = copy(story);
        String storyId = story.getString("storyId");
        view.put("artworkCount", artworksWhere(a -> storyId.equals(a.optString("storyId"))).size() + repostsIn(storyId).size());
        view.put("creator", creator(story.optString("userId")));
        return view;
    }

    List<JSONObject> repostsIn(String storyId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject repost : reposts) {
            if (storyId.equals(repost.optString("storyId"))) {
                list.add(repost);
            }
        }
        return list;
    }

    // Artworks

    List<JSONObject> artworksWhere(Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject artwork : artworks.values()) {
            if (filter.test(artwork)) {
                list.add(artwork);
            }
        }
        // Newest first.
        list.sort(Comparator.comparingLong((JSONObject a) -> a.optLong("regDate")).reversed());
        return list;
    }

    JSONObject artworkView(JSONObject artwork, String viewerId) throws JSONException {
        JSONObject view = copy(artwork);
        String artworkId = artwork.getString("artworkId");
        String userId = artwork.optString("userId");
        JSONObject artist = creator(userId);
        if (artwork.has("fileName")) {
            String fileName = artwork.getString("fileName");
            view.put("fileUrl", fileBase + fileName);
            if (fileName.contains(".")) {
                view.put("fileType", fileName.substring(fileName.lastIndexOf('.') + 1));
            }
        }
        view.put("userName", artist.getString("userName"));
        view.put("userImageUrl", artist.get("userImageUrl"));
        view.put("userSigUrl", JSONObject.NULL);
        // An artwork outside any challenge names none (null); a challenge entry also carries the challenge's title.
        view.put("challengeId", artwork.has("challengeId") ? artwork.get("challengeId") : JSONObject.NULL);
        for (int i = 0; i < seededList("challengeList").length(); i++) {
            if (seededList("challengeList").getJSONObject(i).optString("challengeId").equals(artwork.optString("challengeId"))) {
                view.put("challengeTitle", seededList("challengeList").getJSONObject(i).optString("title"));
            }
        }
        view.put("origArtworkId", artworkId);
        view.put("origUserId", userId);
        view.put("origUserName", artist.getString("userName"));
        view.put("isRepost", false);
        view.put("isCopied", false);
        int reposted = 0;
        for (JSONObject repost : reposts) {
            if (artworkId.equals(repost.optString("artworkId"))) {
                reposted++;
            }
        }
        view.put("repostCount", reposted);
        view.put("repostedDate", 0);
        view.put("showSig", false);
        view.put("isByInApp", artwork.optBoolean("isByInApp"));
        view.put("favoriteCount", count(favorites, ":" + artworkId, false));
        view.put("isFavorite", favorites.contains("artwork:" + viewerId + ":" + artworkId));
        int commentCount = 0;
        for (JSONObject comment : comments.values()) {
            if (artworkId.equals(comment.optString("artworkId"))) {
                commentCount++;
            }
        }
        view.put("commentCount", commentCount);
        JSONObject story = stories.get(artwork.optString("storyId"));
        if (story != null) {
            view.put("story", storyView(story));
        }
        JSONArray categories = seededList("categoryList");
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).optString("categoryId").equals(artwork.optString("categoryId"))) {
                view.put("categoryVO", categories.getJSONObject(i));
            }
        }
        String tags = artwork.optString("tagName");
        if (!tags.isEmpty()) {
            JSONArray tagList = new JSONArray();
            for (String tag : tags.split(",")) {
                JSONObject tagItem = new JSONObject();
                tagItem.put("tagId", tag.trim());
                tagItem.put("tagName", tag.trim());
                tagList.put(tagItem);
            }
            view.put("tagList", tagList);
        }
        // An artwork that others remixed is a remix page: its type, whether it may be remixed, and its remixes.
        List<JSONObject> remixes = artworksWhere(a -> artworkId.equals(a.optString("remixArtworkId")));
        if (!remixes.isEmpty()) {
            view.put("artworkType", "REMIXPAGE");
            view.put("isRemixable", artwork.optBoolean("isRemixable", true));
            JSONArray remixList = new JSONArray();
            for (JSONObject remix : remixes) {
                remixList.put(artworkView(remix, viewerId));
            }
            view.put("remixPageArtworkList", remixList);
        }
        return view;
    }

    /** A repost as the reposting artist's artwork: the original's view under the repost's id and artist. */
    JSONObject repostView(JSONObject repost, String viewerId) throws JSONException {
        JSONObject view = artworkView(artworks.get(repost.getString("artworkId")), viewerId);
        JSONObject artist = creator(repost.getString("userId"));
        view.put("artworkId", repost.getString("activityId"));
        view.put("userId", artist.getString("userId"));
        view.put("userName", artist.getString("userName"));
        view.put("userImageUrl", artist.get("userImageUrl"));
        view.put("isRepost", true);
        view.put("repostedDate", repost.optLong("regDate"));
        JSONObject story = stories.get(repost.optString("storyId"));
        if (story != null) {
            view.put("story", storyView(story));
        }
        return view;
    }

    // Comments

    JSONObject commentView(JSONObject comment, String viewerId) throws JSONException {
        JSONObject view = copy(comment);
        String commentId = comment.getString("commentId");
        view.put("activityId", commentId);
        // Every comment carries its image address; a text comment's is empty.
        view.put("commentImageUrl", comment.has("fileName") ? fileBase + comment.getString("fileName") : "");
        view.put("creator", creator(comment.optString("userId")));
        // The writer's name at the top as well: the fanbook's mention list reads each entry as its writer.
        view.put("userName", view.getJSONObject("creator").getString("userName"));
        view.put("favoriteCount", count(favorites, ":" + commentId, false));
        view.put("isFavorite", favorites.contains("comment:" + viewerId + ":" + commentId));
        int replies = 0;
        for (JSONObject reply : comments.values()) {
            if (commentId.equals(reply.optString("parentActivityId"))) {
                if (replies++ == 0) {
                    // The first reply, which the comment list shows under the comment.
                    view.put("replyActivityVO", commentView(reply, viewerId));
                }
            }
        }
        view.put("replyCount", replies);
        return view;
    }

    List<JSONObject> commentsWhere(Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : comments.values()) {
            if (filter.test(comment)) {
                list.add(comment);
            }
        }
        return list;
    }

    // Helpers

    static int count(Set<String> set, String part, boolean prefix) {
        int n = 0;
        for (String entry : set) {
            if (prefix ? entry.startsWith(part) : entry.endsWith(part)) {
                n++;
            }
        }
        return n;
    }

    static JSONObject copy(JSONObject json) throws JSONException {
        return new JSONObject(json.toString());
    }

    static <T> Iterable<T> iterable(java.util.Iterator<T> iterator) {
        List<T> list = new ArrayList<>();
        iterator.forEachRemaining(list::add);
        return list;
    }
}
