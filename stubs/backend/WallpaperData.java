// Part of the backend stand-in (see Backend): the data set it ships with and the queries on it.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Sixteen pictures and ten videos in five categories, each with hashtags, a gender ("all",
 * "male" or "female") and a download count that the download logs raise; five promoted apps.
 * A wallpaper's media path is "category/slug.jpg" or ".mp4"; a video's still and thumbnail are
 * the same path with ".jpg". Each couple picture has its video at the same path with ".mp4", as
 * the app pairs them.
 */
final class WallpaperData {
    /** One wallpaper of the data set. */
    static final class Wallpaper {
        final String id;
        final String name;
        final String path;
        final String category;
        final List<String> tags;
        final String gender;
        final boolean video;
        final AtomicInteger count;

        Wallpaper(String id, String name, String path, String tags, String gender, int count) {
            this.id = id;
            this.name = name;
            this.path = path;
            this.category = path.substring(0, path.indexOf('/'));
            this.tags = Arrays.asList(tags.split(","));
            this.gender = gender;
            this.video = path.endsWith(".mp4");
            this.count = new AtomicInteger(count);
        }

        /** The path without its extension, e.g. "nature/waterfall". */
        String stem() {
            return path.substring(0, path.lastIndexOf('.'));
        }

        boolean hasTag(String tag) {
            return category.equalsIgnoreCase(tag) || tags.stream().anyMatch(t -> t.equalsIgnoreCase(tag));
        }

        /** The keys of the app's WallpaperModel. */
        Map<String, Object> toJson(String language) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("name", name);
            json.put("url", path);
            json.put("hashTag", String.join(",", tags));
            json.put("categories", category);
            json.put("imgSize", video ? "1080x1920" : "1440x2560");
            json.put("count", String.valueOf(count.get()));
            json.put("lang", language);
            if (video) {
                json.put("isEnableVideoSound", true);
            }
            return json;
        }
    }

    /** One category: its hashtag is its id. */
    static final class Category {
        final String id;
        final String name;
        final String cover;

        Category(String id, String name, String cover) {
            this.id = id;
            this.name = name;
            this.cover = cover;
        }
    }

    /** One promoted app. */
    static final class App {
        final String id;
        final String name;
        final String packageName;

        App(String id, String name, String packageName) {
            this.id = id;
            this.name = name;
            this.packageName = packageName;
        }
    }

    final List<Wallpaper> wallpapers = List.of(
            new Wallpaper("101", "Misty Forest", "nature/misty-forest.jpg", "nature,forest,green", "all", 420),
            new Wallpaper("102", "Mountain Lake", "nature/mountain-lake.jpg", "nature,mountain,lake,blue", "all", 380),
            new Wallpaper("103", "Autumn Path", "nature/autumn-path.jpg", "nature,autumn,forest,orange", "female", 150),
            new Wallpaper("201", "Waterfall", "nature/waterfall.mp4", "nature,water,green", "all", 510),
            new Wallpaper("202", "Ocean Waves", "nature/ocean-waves.mp4", "nature,ocean,water,blue", "all", 460),
            new Wallpaper("111", "Night Skyline", "city/night-skyline.jpg", "city,night,lights", "all", 300),
            new Wallpaper("112", "Rainy Street", "city/rainy-street.jpg", "city,rain,night", "male", 120),
            new Wallpaper("113", "Neon Alley", "city/neon-alley.jpg", "city,neon,lights,pink", "female", 210),
            new Wallpaper("211", "Traffic Lights", "city/traffic-lights.mp4", "city,night,lights,cars", "male", 260),
            new Wallpaper("212", "Sunrise Bridge", "city/sunrise-bridge.mp4", "city,sunrise,orange", "all", 190),
            new Wallpaper("121", "Blue Nebula", "space/blue-nebula.jpg", "space,nebula,blue,stars", "all", 640),
            new Wallpaper("122", "Red Planet", "space/red-planet.jpg", "space,planet,red", "all", 230),
            new Wallpaper("123", "Milky Way", "space/milky-way.jpg", "space,stars,night", "all", 350),
            new Wallpaper("221", "Star Drift", "space/star-drift.mp4", "space,stars,blue", "all", 580),
            new Wallpaper("222", "Orbit", "space/orbit.mp4", "space,planet,earth", "male", 170),
            new Wallpaper("131", "Sleeping Cat", "animals/sleeping-cat.jpg", "animals,cat,cute", "female", 700),
            new Wallpaper("132", "Wolf Howl", "animals/wolf-howl.jpg", "animals,wolf,night", "male", 260),
            new Wallpaper("133", "Parrot Colors", "animals/parrot-colors.jpg", "animals,bird,green", "all", 140),
            new Wallpaper("231", "Koi Pond", "animals/koi-pond.mp4", "animals,fish,water,orange", "all", 330),
            new Wallpaper("141", "Pink Waves", "abstract/pink-waves.jpg", "abstract,pink,waves", "female", 280),
            new Wallpaper("142", "Gold Lines", "abstract/gold-lines.jpg", "abstract,gold,lines", "all", 160),
            new Wallpaper("143", "Couple Hearts", "abstract/couple-hearts.jpg", "abstract,couple,love,pink", "all", 390),
            new Wallpaper("144", "Couple Sunset", "abstract/couple-sunset.jpg", "couple,love,sunset,orange", "all", 310),
            new Wallpaper("241", "Liquid Colors", "abstract/liquid-colors.mp4", "abstract,colors,waves", "all", 240),
            new Wallpaper("242", "Couple Sunset", "abstract/couple-sunset.mp4", "couple,love,sunset,orange", "all", 310),
            new Wallpaper("243", "Couple Hearts", "abstract/couple-hearts.mp4", "abstract,couple,love,pink", "all", 390));

    final List<Category> categories = List.of(
            new Category("nature", "Nature", "nature/misty-forest.jpg"),
            new Category("city", "City", "city/night-skyline.jpg"),
            new Category("space", "Space", "space/blue-nebula.jpg"),
            new Category("animals", "Animals", "animals/sleeping-cat.jpg"),
            new Category("abstract", "Abstract", "abstract/pink-waves.jpg"));

    final List<App> apps = List.of(
            new App("ringtones", "Ringtones Studio", "app.demo.ringtones"),
            new App("keyboard", "Color Keyboard", "app.demo.keyboard"),
            new App("weather", "Live Weather", "app.demo.weather"),
            new App("notes", "Quick Notes", "app.demo.notes"),
            new App("radio", "World Radio", "app.demo.radio"));

    /** Every hashtag, in order of first use; a tag's id is its place in this list plus one. */
    final List<String> tags;

    WallpaperData() {
        Set<String> all = new LinkedHashSet<>();
        for (Wallpaper wallpaper : wallpapers) {
            all.addAll(wallpaper.tags);
        }
        tags = new ArrayList<>(all);
    }

    /** The wallpapers shown for a gender: those for everyone and those for that gender. */
    static Predicate<Wallpaper> forGender(String gender) {
        return w -> gender == null || gender.isEmpty() || w.gender.equals("all") || w.gender.equalsIgnoreCase(gender);
    }

    /** "video" selects videos, "image" pictures, anything else both. */
    static Predicate<Wallpaper> ofType(String type) {
        if ("video".equalsIgnoreCase(type)) {
            return w -> w.video;
        }
        if ("image".equalsIgnoreCase(type)) {
            return w -> !w.video;
        }
        return w -> true;
    }

    List<Wallpaper> select(Predicate<Wallpaper> filter) {
        return wallpapers.stream().filter(filter).collect(Collectors.toList());
    }

    /** The comma list of tags (a leading "#" and blanks dropped), lower case. */
    static List<String> tagList(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (String tag : text.split(",")) {
            String clean = tag.trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
            if (!clean.isEmpty()) {
                list.add(clean);
            }
        }
        return list;
    }

    /** The feed for the user's tags: wallpapers with more of the tags first, else in data order. */
    static List<Wallpaper> rankByTags(List<Wallpaper> list, List<String> tags) {
        List<Wallpaper> ranked = new ArrayList<>(list);
        ranked.sort(Comparator.comparingInt((Wallpaper w) -> -(int) tags.stream().filter(w::hasTag).count()));
        return ranked;
    }

    /** Wallpapers whose name, category or tags contain every word of the query, most downloaded first. */
    List<Wallpaper> search(String query, Predicate<Wallpaper> filter) {
        List<String> words = new ArrayList<>();
        for (String word : query.toLowerCase(Locale.ROOT).split("[\\s,#]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        List<Wallpaper> found = new ArrayList<>();
        for (Wallpaper wallpaper : select(filter)) {
            String text = (wallpaper.name + " " + wallpaper.category + " " + String.join(" ", wallpaper.tags)).toLowerCase(Locale.ROOT);
            if (!words.isEmpty() && words.stream().allMatch(text::contains)) {
                found.add(wallpaper);
            }
        }
        found.sort(Comparator.comparingInt((Wallpaper w) -> -w.count.get()));
        return found;
    }

    /** Tags of the filtered wallpapers starting with the query, then those containing it. */
    List<String> suggest(String query, Predicate<Wallpaper> filter) {
        String text = query.trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
        Set<String> used = new LinkedHashSet<>();
        for (Wallpaper wallpaper : select(filter)) {
            used.addAll(wallpaper.tags);
        }
        List<String> found = new ArrayList<>();
        for (String tag : tags) {
            if (used.contains(tag) && tag.startsWith(text)) {
                found.add(tag);
            }
        }
        for (String tag : tags) {
            if (used.contains(tag) && !tag.startsWith(text) && tag.contains(text)) {
                found.add(tag);
            }
        }
        return found;
    }

    /** Tags by the downloads of the filtered wallpapers that carry them, most first. */
    List<String> trending(Predicate<Wallpaper> filter) {
        Map<String, Integer> score = new LinkedHashMap<>();
        for (Wallpaper wallpaper : select(filter)) {
            for (String tag : wallpaper.tags) {
                score.merge(tag, wallpaper.count.get(), Integer::sum);
            }
        }
        List<String> list = new ArrayList<>(score.keySet());
        list.sort(Comparator.comparingInt((String tag) -> -score.get(tag)));
        return list;
    }

    int tagId(String tag) {
        return tags.indexOf(tag) + 1;
    }

    /** The wallpaper of an id, also given as "video_" + id. */
    Wallpaper byId(String id) {
        String realId = id == null ? "" : id.replaceFirst("^video_", "");
        for (Wallpaper wallpaper : wallpapers) {
            if (wallpaper.id.equals(realId)) {
                return wallpaper;
            }
        }
        return null;
    }

    /** The wallpaper whose path, without extension, is stem: a video, or any when video is false. */
    Wallpaper byStem(String stem, boolean video) {
        for (Wallpaper wallpaper : wallpapers) {
            if (wallpaper.stem().equals(stem) && (wallpaper.video || !video)) {
                return wallpaper;
            }
        }
        return null;
    }

    App app(String id) {
        for (App app : apps) {
            if (app.id.equals(id)) {
                return app;
            }
        }
        return null;
    }
}
