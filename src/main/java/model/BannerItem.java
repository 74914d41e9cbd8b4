/*
 * Plain mutable data holder; all three fields start null.
 */
package model;

/** One banner page: the picture, its caption and the link sent when it is tapped. */
public class BannerItem {
    public String imageUrl;
    public String title;
    public String link;
}
