/*
 * Holds the game's fixed Vietnamese display text as public static constants: a title, gem names,
 * credit rows, shop descriptions, character bios, item descriptions and story pages. Most entries
 * are literal strings, but the shop descriptions are assembled once, when the class is
 * initialized, from prices held in OptionsPanel.
 */
package unnamed;

public class Texts extends HelpText {
  public static final String     title      = "Kỷ lục";
  /**
   * Four gem names; callers that index this array must stay within 0 to 3.
   */
  public static final String[]   gemNames   = new String[]{
    "Ngọc cây",
    "Ngọc băng",
    "Ngọc sét",
    "Ngọc lửa"
  };
  /**
   * Each row is a heading followed by one or two entries, so rows differ in length (two or three
   * strings) and readers must use each row's own length.
   */
  public static final String[][] credits    = {
    {"Bom v1.0", "2011 Sample Studio Ltd.,"},
    {"Thông tin và hỗ trợ", "http://games.example"},
    {"Kịch Bản", "Lê Hải Đăng", "Trần Quốc Bảo"},
    {"Lập Trình", "Đỗ Khánh Linh"},
    {"Đồ Họa", "Hồ Thiện Nhân"},
    {"Âm Thanh", "Lê Hải Đăng"},
    {"Kiểm Định", "Trần Quốc Bảo", "Mai Xuân Lộc"}
  };
  /**
   * Each entry is a description, then a newline, then a price line built as price + " Tiền/" + a
   * per-entry literal + " cái.". If prices[0] were 100, the first entry would end "\nGiá: 100
   * Tiền/3 cái.". The prices are read once, when Texts is initialized, so later changes to
   * OptionsPanel.prices are not reflected. Indexes 0 through 5 must exist, or class initialization
   * fails.
   */
  public static final String[]   shopItems  = {
    new StringBuffer()
      .append("Bom: Tăng số lượng bom có thể đặt cùng lúc thêm 1 đơn vị.")
      .append("\nGiá: ")
      .append(OptionsPanel.prices[0])
      .append(" Tiền/")
      .append(3)
      .append(" cái.")
      .toString(),
    new StringBuffer()
      .append("Giày đá bom: Cho phép đá bom về phía trước khi chạm vào chúng.")
      .append("\nGiá: ")
      .append(OptionsPanel.prices[1])
      .append(" Tiền/")
      .append(2)
      .append(" cái.")
      .toString(),
    new StringBuffer()
      .append("Bình xăng: Tăng phạm vi sát thương của bom lên tối đa.")
      .append("\nGiá: ")
      .append(OptionsPanel.prices[2])
      .append(" Tiền/")
      .append(2)
      .append(" cái.")
      .toString(),
    new StringBuffer()
      .append("Bom điều khiển: kích nổ bom từ xa. Nhấn phím * để kích nổ")
      .append("\nGiá: ")
      .append(OptionsPanel.prices[3])
      .append(" Tiền/")
      .append(1)
      .append(" cái.")
      .toString(),
    new StringBuffer()
      .append("Trái Tim: Tăng sức chịu đựng sát thương cho nhân vật.")
      .append("\nGiá: ")
      .append(OptionsPanel.prices[4])
      .append(" Tiền/")
      .append(2)
      .append(" cái.")
      .toString(),
    new StringBuffer()
      .append("Trứng Rồng: Nở ra 1 con rồng làm thú cưỡi cho bạn, nhấm phím # để chơi kỹ năng đặc biệt.")
      .append("\nGiá: ")
      .append(OptionsPanel.prices[5])
      .append(" Tiền/")
      .append(1)
      .append(" cái.")
      .toString(),
  };
  /**
   * Three character bios; the trailing comma adds no fourth element.
   */
  public static final String[]   characterInfo
                            =
    {
    "Boma: Một robo thông minh, có cảm xúc được chế tạo bởi tiến sĩ Dr.Ent. Boma có tuyệt chiêu ném bom vào kẻ thù.",
    "Nina: Một robo nữ bí ẩn đã cứu Dr.Ent khỏi bàn tay độc ác của tiến sĩ K'. Nina có tuyệt chiêu làm mê hoặc & gây choáng váng kẻ thù.",
    "Protos: Một robo điệp viên của chính phủ hành tinh Nova. Protos có tuyệt chiêu phóng phi tiêu tấn công kẻ thù.",
  };
  /**
   * Entries embed "{i}" markers and "@" separators, and one entry can carry several "{i}"
   * segments. The first entry has six and the seventh has two, so the count of descriptions is not
   * the array length.
   */
  public static final String[]   itemDescriptions
                            =
    {
    "{i}@Nhấn # để sử dụng kỹ năng đặc biệt của nhân vật khi thanh năng lượng đã được nạp đầy.@{i}@Tăng số lượng bom mà nhân vật có thể mang thêm 1 đơn vị.@{i}@Tăng phạm vi sát thương của bom lên 1 ô.@{i}@Tăng tốc độ di chuyển của nhân vật lên 1 đơn vị.@{i}@Nhân vật sẽ bị trúng độc hoặc được tăng tốc độ lên mức tối đa.@{i}@Tiền sử dụng để mua vật phẩm hỗ trợ",
    "{i}@Cho phép nhân vật đá bom tới phía trước khi chạm vào chúng",
    "{i}@Cho phép nhân vật đặt bom gai thay cho bom thường, bom gai nổ xuyên chướng ngại vật mềm",
    "{i}@Mở ra 1 thú cưỡi ngẫu nhiên khi nhân vật chạm vào, mỗi thú cưỡi đều có khả năng đặc biệt riêng",
    "{i}@Bảo vệ nhân vật 1 lần khi dính bom",
    "{i}@Cho phép nhân vật đi xuyên chướng ngại vật mềm",
    "{i}@Thêm 1 mạng chơi.@{i}@Tăng phạm vi sát thương của bom lên mức tối đa",
    "{i}@Miễn nhiễm với sát thương trong vòng 8 giây",
    };
  /**
   * Four story paragraphs kept in reading order; the trailing comma adds no empty element.
   */
  public static final String[]   storyTexts = {
    "Hành tinh Nova, năm 3000 AD. Tiến sĩ Ent và tiến sĩ K' phát minh ra \"Boma\" - một robot thông minh và có cảm xúc như con người. Sau đó họ cùng thành lập công ty MegaGears tại đảo Thần Lửa.",

    "MegaGears là công ty đầu tiên hoạt động trong lĩnh vực khoa học về người máy, đã cho ra đời rất nhiều robot phục vụ các lĩnh vực khác nhau như : xây dựng, cứu hộ... mang lại nhiều lợi ích cho Nova.",

    "Tuy nhiên, một trong hai người sáng lập MegaGears là tiến sĩ K' lại có tham vọng khác. Ông bí mật chế tạo nhiều robot hung hãn và trang bị vũ khí mạnh mẽ rồi dùng sức mạnh của chúng để khống chế và thống trị Nova.",

    "Bị người bạn phản bội, tiến sĩ Ent bí mật trở về đất liền. Ông ngày đêm nghiên cứu, cải tiến Boma thành robot chiến đấu để chống lại tham vọng của tiến sĩ K' và giành lại hòa bình cho Nova.",

  };
}
