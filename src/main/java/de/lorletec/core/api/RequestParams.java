/*
 * Works out the query fields project, subProject, subSubProject, language, select and country for
 * one of nine request kinds chosen by the integer `what`. The four-argument constructor dispatches
 * to one init method per kind, and the shorter constructors forward null for the Settings, Prefs
 * and CategoryType they omit, so a caller must pass whatever the chosen kind reads. Each init
 * method decides between the build flags HAS_PRIMARY_PROJECTS and USE_COUNTRY_PROJECT, the project
 * values held in Settings or Prefs, and fixed project ids. It sometimes writes the literal
 * "$null", alone or comma-joined with an id, into a level instead of leaving it null. Any field a
 * kind does not touch stays null.
 */
package de.lorletec.core.api;

import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.LorleTecApp;
import de.lorletec.api.enums.CategoryType;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;

public class RequestParams {

    /**
     * Kind codes read only by the constructor's switch; a value outside 1 to 9 matches no case and
     * leaves every field null.
     */
    public static final int PHOTOMISSION = 1;
    public static final int WOD = 2;
    public static final int WOD_HOME = 3;
    public static final int SHOP = 4;
    public static final int CATEGORIES = 5;
    public static final int PROJECT_SECTIONS = 6;
    public static final int EXERCISES = 7;
    public static final int BANNERS = 8;
    public static final int POIS = 9;

    /**
     * Public and null unless an init method assigns them; a level may hold one id, the literal
     * "$null", or a comma-joined mix such as "$null,<id>".
     */
    public String project;
    public String subProject;
    public String language;
    public String subSubProject;
    public String select;
    public String country;

    /**
     * With Settings and Prefs both null, WOD_HOME runs without dereferencing either; POIS also
     * does when USE_COUNTRY_PROJECT is false, and BANNERS when HAS_PRIMARY_PROJECTS is false.
     */
    public RequestParams(int what) {
        this(what, null);
    }

    public RequestParams(int what, Settings settings) {
        this(what, settings, null);
    }

    public RequestParams(int what, Settings settings, Prefs prefs) {
        this(what, settings, prefs, null);
    }

    /**
     * There is no default branch, so an unknown code is ignored rather than rejected; categoryType
     * is read only for CATEGORIES.
     */
    public RequestParams(int what, Settings settings, Prefs prefs, CategoryType categoryType) {
        switch (what) {
            case PHOTOMISSION:
                initPhotomission(settings);
                break;
            case WOD:
                initWod(settings, prefs);
                break;
            case WOD_HOME:
                initWodHome();
                break;
            case SHOP:
                initShop(settings);
                break;
            case CATEGORIES:
                initCategories(settings, prefs, categoryType);
                break;
            case PROJECT_SECTIONS:
                initSections(settings);
                break;
            case EXERCISES:
                initExercises(settings, prefs);
                break;
            case BANNERS:
                initBanners(settings);
                break;
            case POIS:
                initPois(prefs);
                break;
        }
    }

    /**
     * With primary projects, project is the fixed primary id and the sub-levels follow the
     * settings: no primaryProject gives subSubProject "$null" only, a primaryProject without
     * sectionKey gives both levels "$null", and both present leaves both null. Without primary
     * projects only project is set, explicitly to null.
     */
    private void initBanners(Settings settings) {
        if (BuildConfig.HAS_PRIMARY_PROJECTS) {
            project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
            if (Empty.isEmpty(settings.getProject().primaryProject)) {
                subSubProject = "$null";
            } else {
                if (Empty.isEmpty(settings.getProject().sectionKey)) {
                    subProject = "$null";
                    subSubProject = "$null";
                }
            }
        } else {
            project = null;
        }
    }

    /**
     * Fixed comma-separated field list, shared by WOD, WOD_HOME and playlist categories.
     */
    private void wodSelect() {
        select = "class_items.title,enable_livestream,class_livestream,created,name,leaderboard_settings," +
                "enable_HR,class_duration,class_type,media.thumb.cloudinary_name,media.thumb.cloudinary_id";
    }

    /**
     * Three branches in order: playlist reuses the WOD rules, course has its own, and everything
     * else falls to the general rules below. A null categoryType also lands there, because
     * equals(null) on an enum constant is false.
     */
    private void initCategories(Settings settings, Prefs prefs, CategoryType categoryType) {
        if (CategoryType.playlist.equals(categoryType)) {
            initWod(settings, prefs);
            return;
        }

        if (CategoryType.course.equals(categoryType)) {
            if (!Empty.isEmpty(settings.getProject().courseProject)) {
                project = settings.getProject().courseProject;

                // courseType picks the level that gets "$null": 1 marks subSubProject, 2 marks
                // neither, and any other value marks subProject; the remaining levels are null.
                if (settings.getProject().courseType == 1) {
                    subProject = null;
                    subSubProject = "$null";
                } else if (settings.getProject().courseType == 2) {
                    subProject = null;
                    subSubProject = null;
                } else {
                    subProject = "$null";
                    subSubProject = null;
                }
            } else {
                subProject = null;
                subSubProject = "$null";

                boolean noSectionKey = Empty.isEmpty(settings.getProject().sectionKey);

                if (BuildConfig.HAS_PRIMARY_PROJECTS) {
                    project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
                    // Example: a primary-projects build with an empty sectionKey ends with project
                    // set to the primary id and both sub-levels null, undoing the "$null" default
                    // set above.
                    if (noSectionKey) {
                        subSubProject = null;
                    }
                } else {
                    project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
                }

                // Only with a section key do the secondary and primary projects fill the
                // sub-levels; an empty value keeps the default already there.
                if (!noSectionKey) {
                    if (!Empty.isEmpty(settings.getProject().secondaryProject)) {
                        subProject = settings.getProject().secondaryProject;
                    }

                    if (!Empty.isEmpty(settings.getProject().primaryProject)) {
                        subSubProject = settings.getProject().primaryProject;
                    }
                }
            }
            return;
        }

        // General categories start with both levels "$null"; the branches below may replace them.
        subProject = "$null";
        subSubProject = "$null";

        if (BuildConfig.HAS_PRIMARY_PROJECTS) {
            project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
            subProject = null;
            if (Empty.isEmpty(settings.getProject().sectionKey)) {
                subSubProject = null;
            } else {
                if (!Empty.isEmpty(settings.getProject().secondaryProject)) {
                    subProject = settings.getProject().secondaryProject;
                }

                if (!Empty.isEmpty(settings.getProject().primaryProject)) {
                    subSubProject = settings.getProject().primaryProject;
                }
            }
        } else {
            project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";

            // subProject still holds "$null" here, so it is not empty and the id is appended after
            // a comma: a secondaryProject S yields "$null,S". With no secondaryProject the level
            // stays "$null".
            if (!Empty.isEmpty(settings.getProject().secondaryProject)) {
                subProject = (Empty.isEmpty(subProject) ? "" : (subProject + ",")) +
                        settings.getProject().secondaryProject;
            }
        }
    }

    /**
     * Uses a fixed project and "$null" for both levels; no settings are passed in.
     */
    private void initWodHome() {
        project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        subProject = "$null";
        subSubProject = "$null";

        wodSelect();
    }

    /**
     * select is set first. With USE_COUNTRY_PROJECT the country project from Prefs is used unless
     * it is empty, in which case the fixed id applies.
     */
    private void initWod(Settings settings, Prefs prefs) {
        wodSelect();

        if (BuildConfig.USE_COUNTRY_PROJECT) {
            project = prefs.getCountryProject();
            if (Empty.isEmpty(project)) {
                project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        } else {
            project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        }

        // Example: a sectionKey with secondaryProject S gives subProject "$null,S"; no sectionKey
        // gives plain "$null".
        if (!Empty.isEmpty(settings.getProject().sectionKey)) {
            subProject = "$null," + settings.getProject().secondaryProject;
        } else {
            subProject = "$null";
        }

        subSubProject = "$null";
    }

    /**
     * Country is computed before the project levels, and both steps read Settings, so SHOP needs
     * it non-null.
     */
    private void initShop(Settings settings) {
        country = getShopCountryParam(settings);
        buildShopProjectParam(settings);
    }

    /**
     * With USE_COUNTRY_PROJECT the Prefs value is taken as returned; unlike initWod, no fallback
     * id is applied.
     */
    private void initPois(Prefs prefs) {
        if (BuildConfig.USE_COUNTRY_PROJECT) {
            project = prefs.getCountryProject();
        } else {
            project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
        }
    }

    /**
     * A present secondaryProject becomes the project itself. primaryProject fills subSubProject
     * only in primary-projects builds, otherwise that level is "$null". subProject is never set
     * here.
     */
    private void initSections(Settings settings) {
        if (!Empty.isEmpty(settings.getProject().secondaryProject)) {
            project = settings.getProject().secondaryProject;
        } else {
            if (BuildConfig.HAS_PRIMARY_PROJECTS) {
                project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
            } else {
                project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        }

        if (BuildConfig.HAS_PRIMARY_PROJECTS) {
            if (!Empty.isEmpty(settings.getProject().primaryProject)) {
                subSubProject = settings.getProject().primaryProject;
            } else {
                subSubProject = "$null";
            }
        } else {
            subSubProject = "$null";
        }
    }

    /**
     * A non-empty sectionKey uses the project's default project; otherwise the value comes from
     * getAppProject.
     */
    private void initExercises(Settings settings, Prefs prefs) {
        if (Empty.isEmpty(settings.getProject().sectionKey)) {
            if (!Empty.isEmpty("")) {
                project = "";
            } else {
                project = getAppProject(prefs);
            }
        } else {
            project = settings.getProject().getDefaultProject();
        }
    }

    /**
     * Never returns null: a non-empty country project wins when USE_COUNTRY_PROJECT is on, and
     * every other case ends in one of the two fixed ids chosen by HAS_PRIMARY_PROJECTS. Prefs is
     * read only when that flag is on.
     */
    private String getAppProject(Prefs prefs) {
        String project = null;

        if (BuildConfig.USE_COUNTRY_PROJECT) {
            project = prefs.getCountryProject();
            if (Empty.isEmpty(project)) {
                project = null;
            }
        }
        if (Empty.isEmpty(project)) {
            if (BuildConfig.HAS_PRIMARY_PROJECTS) {
                project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
            } else {
                project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        }

        return project;
    }

    /**
     * The user's country code is used only when the shop settings allow countries and the code is
     * non-empty; otherwise the result is "de".
     */
    private String getShopCountryParam(Settings settings) {
        if (settings.getShopSettings().isCountryAllowed) {
            if (!Empty.isEmpty(settings.getCountry().code)) {
                return settings.getCountry().code;
            }
        }
        if (!Empty.isEmpty("de")) {
            return "de";
        }
        return null;
    }

    /**
     * The initial "$null" goes into subProject without primary projects and into subSubProject
     * with them; the branches below may overwrite it.
     */
    private void buildShopProjectParam(Settings settings) {
        if (!BuildConfig.HAS_PRIMARY_PROJECTS) {
            subProject = "$null";
        } else {
            subSubProject = "$null";
        }

        if (!Empty.isEmpty("")) {
            project = "";
        }

        // Only a shop owner with hasOwnShop in a primary-projects build gets a project from their
        // own settings; everyone else gets the fixed id and keeps the "$null" default. Example: a
        // multi-shop owner with a shopId and primaryProject P ends with project P and both
        // sub-levels null.
        if (BuildConfig.HAS_PRIMARY_PROJECTS && settings.user.isShopOwner() &&
                settings.getShopSettings().hasOwnShop) {
            if (!Empty.isEmpty(settings.user.shop.shopId)) {
                if (settings.user.shop.isMultiShop()) {
                    if (!Empty.isEmpty(settings.getProject().primaryProject)) {
                        project = settings.getProject().primaryProject;
                        subProject = null;
                        subSubProject = null;
                    } else {
                        if (!Empty.isEmpty(settings.getProject().secondaryProject)) {
                            project = settings.getProject().secondaryProject;
                            subProject = null;
                            subSubProject = "$null";
                        } else {
                            project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
                        }
                    }
                } else {
                    if (!Empty.isEmpty(settings.getProject().secondaryProject)) {
                        project = settings.getProject().secondaryProject;
                        subProject = null;
                        subSubProject = "$null";
                    } else {
                        project = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
                    }
                }
            } else {
                // Without a shopId, the own shop project is used, falling back to the fixed id
                // when it is empty.
                String ownShopProject = settings.getProject().getOwnShopProject();
                if (Empty.isEmpty(ownShopProject)) {
                    project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
                } else {
                    project = ownShopProject;
                }
            }
        } else {
            project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        }
    }

    /**
     * language is filled only for this kind: empty when the app is language independent, otherwise
     * the app language.
     */
    private void initPhotomission(Settings settings) {
        if (BaseLorleTecApp.isLanguageIndependent()) {
            language = "";
        } else {
            language = LorleTecApp.getAppLanguage();
        }

        subProject = null;
        subSubProject = null;

        String ownProject = settings.getProject().ownProject;
        String defaultProject = "";

        if (Empty.isEmpty("")) {
            if (BuildConfig.HAS_PRIMARY_PROJECTS) {
                ownProject = settings.getProject().secondaryProject;
                defaultProject = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
            } else {
                defaultProject = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        }

        // Requires both a sectionKey and ownProject equal to defaultProject. Here project is set
        // only when secondaryProject is empty; otherwise project stays null and subProject carries
        // secondaryProject. subSubProject becomes "$null,P" for a primaryProject P, else "$null".
        if (!Empty.isEmpty(settings.getProject().sectionKey) && Compare.equal(ownProject, defaultProject)) {
            if (!Empty.isEmpty(settings.getProject().secondaryProject)) {
                subProject = settings.getProject().secondaryProject;
            } else {
                project = defaultProject;
            }

            if (!Empty.isEmpty(settings.getProject().primaryProject)) {
                subSubProject = "$null," + settings.getProject().primaryProject;
            } else {
                subSubProject = "$null";
            }
        } else {
            // In every other case project is defaultProject and subSubProject is "$null".
            // subProject becomes "$null" only without primary projects and stays null with them.
            project = defaultProject;

            if (!BuildConfig.HAS_PRIMARY_PROJECTS) {
                subProject = "$null";
            }

            subSubProject = "$null";
        }
    }

}
