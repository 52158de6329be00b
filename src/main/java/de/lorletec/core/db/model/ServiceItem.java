/*
 * Holds one selectable list entry with a title, id, description and image URL, built from project
 * services, gym services, cities or a plain title. Each of these constructors sets selected to
 * false; fromList turns a Service list into entries.
 */
package de.lorletec.core.db.model;

import de.lorletec.api.modelnoproguard.project.ProjectServices;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.gyms.Service;
import de.lorletec.ui.gyms.Cities;
import de.lorletec.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceItem {

    public String title;
    public String id;
    public String description;
    public String imageUrl;
    public boolean selected;

    public ServiceItem() {
    }

    /**
     * The title also serves as the id, so two entries with the same title share an id.
     */
    public ServiceItem(String title) {
        this.title = title;
        id = title;
        selected = false;
    }

    public ServiceItem(ProjectServices ps) {
        title = ps.title;
        id = ps.id;
        description = ps.desc;
        imageUrl = MediaUtils.getImageUrl(ps.media, null);
        selected = false;
    }

    public ServiceItem(Service service) {
        title = service.getTitle();
        id = service.getId();
        description = service.getDescription();
        imageUrl = MediaUtils.getContainerUrl(service.media);
        selected = false;
    }

    public ServiceItem(Cities cities) {
        title = cities.name;
        // The id is the city's toString value; description and image stay null.
        id = cities.toString();
        selected = false;
    }

    public static ArrayList<ServiceItem> fromList(List<Service> list) {
        // A null or empty list gives a new empty list, never null.
        if (Empty.isEmptyCollection(list)) return new ArrayList<>();

        ArrayList<ServiceItem> result = new ArrayList<>(list.size());

        Iterator<Service> it = list.iterator();
        while (it.hasNext()) {
            result.add(new ServiceItem(it.next()));
        }

        return result;
    }
}
