package rating.pridatia.com.model;

/**
 * The channels one may pick for a manual comparison: the same shape as M_GetAllChannelRating
 * (status, result code and description, and ChannelList with id, name and logo).
 */
public class M_GetCompareManualChannelsSelectOptions extends M_GetAllChannelRating {
}
