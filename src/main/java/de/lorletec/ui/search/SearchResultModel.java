package de.lorletec.ui.search;

import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.user.Profile;
import de.lorletec.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A search hit as the result lists show it: title, subtitle and image of the object found.
 */
public class SearchResultModel {
    public String id;
    public String title;
    public String subtitle;
    public String imageUrl;
    public Object source;

    /**
     * @return the profiles as hits: username, the studio or profession, avatar in the size
     */
    public static List<SearchResultModel> buildListProfile(List<Profile> profiles, ImageSize size) {
        List<SearchResultModel> list = new ArrayList<>();
        // A null or empty input gives a new empty list, never null.
        if (Empty.isEmpty(profiles)) {
            return list;
        }
        for (Profile p : profiles) {
            SearchResultModel m = new SearchResultModel();
            m.id = p.getId();
            m.title = p.getUsername();
            // The subtitle is the referenced studio's title. It is null when the profile has no
            // references or no studio, and SearchAdapter then hides the subtitle line.
            m.subtitle = p.getReferences() != null && p.getReferences().getPoi() != null ? p.getReferences().getPoi().getTitle() : null;
            m.imageUrl = MediaUtils.getImageUrl(p.getSafeMedia(), size);
            m.source = p;
            list.add(m);
        }
        return list;
    }
}
