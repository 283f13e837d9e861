package com.selvavel.model.cep.runtime.util.jsonpath;

import static com.selvavel.model.cep.runtime.util.jsonpath.JsonPathEventHelper.*;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.selvavel.model.cep.runtime.bulk.CollectionComplexEvent;
import com.selvavel.model.cep.runtime.paypal.PaypalRefundSend;
import com.selvavel.model.cep.runtime.paypal.PaypalSale;
import com.selvavel.model.cep.runtime.util.jsonpath.impl.ReflectionPropertyAccessorHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

/**
 * The rules the path helper rests on: creation of missing parts on set, maps and beans on the way, lists and
 * the narrowing of values to the asked type.
 */
public class JsonPathRulesTest {

	@Test
	public void setCreatesMissingMapsOnlyWhenAskedTo() {
		Map<String, Object> root = new HashMap<>();

		assertThatThrownBy(() -> setValue(root, "a.b.c", 1)).isInstanceOf(RuntimeException.class)
				.hasMessage("There is no object in the path a.b.c");
		assertThat(root).isEmpty();

		setOrCreateValue(root, "a.b.c", 1);
		setOrCreateValues(root, "a.b.d", "x", "e", true);
		setOrCreateValues(root, Map.of("a.f.g", 2L));
		assertThat(root).isEqualTo(Map.of("a", Map.of("b", Map.of("c", 1, "d", "x"), "f", Map.of("g", 2L)), "e", true));

		// once the parents exist, a plain set reaches them; values come in pairs
		setValues(root, "a.b.c", 3, "a.h", "y");
		assertThat(getObject(root, "a.b.c")).isEqualTo(3);
		assertThat(getString(root, "a.h")).isEqualTo("y");
		assertThatThrownBy(() -> setValues(root, "a.b.c")).isInstanceOf(RuntimeException.class);
	}

	@Test
	public void readGivesTheDefaultWhenAPartIsMissingAndDoesNotCreateIt() {
		Map<String, Object> root = new HashMap<>(Map.of("a", new HashMap<>()));

		assertThat(getString(root, "a.b.c", "none")).isEqualTo("none");
		assertThat(getNumber(root, "x", 7)).isEqualTo(new BigDecimal("7"));
		assertThat(getBoolean(root, "a.flag")).isNull();
		assertThat(root).isEqualTo(Map.of("a", Map.of()));
	}

	@Test
	public void valuesAreNarrowedToTheAskedType() {
		Date date = new Date(1_500_000_000_000L);
		DateTime dateTime = new DateTime(1_600_000_000_000L, DateTimeZone.UTC);
		Map<String, Object> root = new HashMap<>();
		setOrCreateValues(root, "n.int", 42, "n.dbl", 1.5, "n.whole", 3.0, "n.str", "text", "t.date", date, "t.dateTime", dateTime,
				"l", List.of("a", "b"), "m.k", "v");

		assertThat(getNumber(root, "n.dbl")).isEqualTo(new BigDecimal("1.5"));
		assertThat(getNumber(root, "n.int")).isEqualTo(new BigDecimal("42"));
		assertThat(getLong(root, "n.int")).isEqualTo(42L);
		assertThat(getInteger(root, "n.whole")).isEqualTo(3);
		assertThat(getLong(root, "n.whole")).isEqualTo(3L);
		assertThat(getInteger(root, "n.missing", 5)).isEqualTo(5);
		assertThat(getString(root, "n.int")).isEqualTo("42");
		// Date and DateTime are converted into each other
		assertThat(getDateTime(root, "t.date").getMillis()).isEqualTo(date.getTime());
		assertThat(getDate(root, "t.dateTime")).isEqualTo(dateTime.toDate());
		assertThat(getList(root, "l")).isEqualTo(List.of("a", "b"));
		assertThat(getMap(root, "m")).isEqualTo(Map.of("k", "v"));
		// other types are only cast, so a wrong stored type fails where the caller uses it
		assertThatThrownBy(() -> getBoolean(root, "n.str")).isInstanceOf(ClassCastException.class);
	}

	@Test
	public void beansAreReadAndWrittenByFieldOrByAccessor() {
		PaypalRefundSend refund = new PaypalRefundSend();

		// no field of that name: the setter and the getter are used, and they write through to a new sale
		setValue(refund, "invoiceId", "INV-1");
		assertThat(getString(refund, "invoiceId")).isEqualTo("INV-1");
		// a field, declared in the sale's superclass, is reached through the path
		assertThat(getString(refund, "sale.invoiceID")).isEqualTo("INV-1");
		setValue(refund, "sale.refundAmount", new BigDecimal("2.50"));
		assertThat(refund.getSale().getRefundAmount()).isEqualTo(new BigDecimal("2.50"));
		// a value the field cannot take is not reported as stored
		assertThat(ReflectionPropertyAccessorHelper.getInstance().setProperty(refund.getSale(), "refundAmount", "text")).isFalse();
		assertThat(refund.getSale().getRefundAmount()).isEqualTo(new BigDecimal("2.50"));
		// a bean's missing parts are not created: a map can be, a bean's property cannot
		assertThatThrownBy(() -> setOrCreateValue(new PaypalRefundSend(), "nothing.here", 1))
				.isInstanceOf(RuntimeException.class);
		assertThat(getObject(refund, "unknown", "dflt")).isEqualTo("dflt");

		PaypalSale sale = new PaypalSale();
		refund.setSale(sale);
		setValue(refund, "transactionNumber", "T-9");
		assertThat(sale.getTransactionNumber()).isEqualTo("T-9");
	}

	@Test
	public void aNameThatNoBeanHoldsGoesToTheEventAttrs() {
		CollectionComplexEvent collection = new CollectionComplexEvent();

		setOrCreateValue(collection, "_requestId", "r-1");
		setOrCreateValue(collection, "extra.level", 3);

		assertThat(collection.getAttrs()).isEqualTo(Map.of("_requestId", "r-1", "extra", Map.of("level", 3)));
		assertThat(getString(collection, "_requestId")).isEqualTo("r-1");
		assertThat(getInteger(collection, "extra.level")).isEqualTo(3);
	}
}
