package com.dalmeto.fhir.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dalmeto.fhir.util.mapper.TimeUtil;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {

	@Test
	void timeUtilEncodesAndParsesDates() {
		final Date midnight = TimeUtil.mapLocalDateTimeToDate(LocalDateTime.of(2024, 1, 2, 0, 0));

		assertEquals("2024-01-02 00:00:00", TimeUtil.encodeDateDefault(midnight));
		assertEquals(midnight, TimeUtil.parseDate("2024-01-02 00:00:00", "yyyy-MM-dd HH:mm:ss"));
		assertEquals("20240100", TimeUtil.encodeDateTypeYYYYMMDD(TimeUtil.parseDateTypeYYYYMMDD("20240100")));
	}

	@Test
	void stringUtilsSkipEmptyPartsAndInvalidCharacters() {
		assertEquals("a, b", StringUtils.concatenate(", ", "a", null, "", "b"));
		assertEquals("ab", StringUtils.removeInvalidXml10Characters("a\u0001b"));
		assertNull(StringUtils.parseToIntegerOrNull("1,5"));
	}

	@Test
	void filesFoundInAJarCanBeRead(@TempDir final Path dir) throws IOException {
		final Collection<Path> foundByFileUtils = FileUtils.findXmlFilesAlsoInJar(createJar(dir.resolve("1.jar")));
		final Collection<Path> foundByFileUtil = FileUtil.findXmlFilesAlsoInJar(createJar(dir.resolve("2.jar")));

		assertEquals(1, foundByFileUtils.size());
		assertEquals("<a/>", Files.readString(foundByFileUtils.iterator().next()));
		assertEquals(1, foundByFileUtil.size());
		assertEquals("<a/>", Files.readString(foundByFileUtil.iterator().next()));
	}

	private static URI createJar(final Path path) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(path))) {
			zip.putNextEntry(new ZipEntry("a.xml"));
			zip.write("<a/>".getBytes());
			zip.putNextEntry(new ZipEntry("b.json"));
			zip.write("{}".getBytes());
		}
		return URI.create("jar:" + path.toUri() + "!/");
	}

}
